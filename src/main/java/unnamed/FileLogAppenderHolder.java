/*
 * Builds the single FileLogAppender when this holder class is first initialised.
 */
package unnamed;

final class FileLogAppenderHolder {//延迟加载

    private FileLogAppenderHolder() {
    }

    static final FileLogAppender INSTANCE = new FileLogAppender((byte) 0);

}
