/*
 * Integer codes for LogTask.type: TYPE_LOG appends a line, TYPE_UPLOAD handles an upload.
 */
package unnamed;

final class LogType {
    public static final int TYPE_LOG = 1;
    public static final int TYPE_UPLOAD = 2;

    @SuppressWarnings("unused")
    private static final int[] VALUES = {
            TYPE_LOG, TYPE_UPLOAD};
}
