/*
 * type is one of FeedbackPicAdapter's TYPE_PIC or TYPE_ADD. url stays null until the picture is
 * uploaded.
 */
package unnamed;

/**
 * A tile of the feedback picture grid: a picture (its file, and its address once uploaded) or the
 * tile that adds one.
 */
public class FeedbackPic {
    public int type;
    public String path;
    public String url;
}
