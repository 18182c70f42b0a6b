/*
 * Upload callback bound to one appender: success only reports, while failure also makes the
 * appender close its file and start a new one.
 */
package unnamed;

final class RotateOnFailureCallback implements UploadCallback {

    final FileLogAppender logger;//构造时绑定

    RotateOnFailureCallback(FileLogAppender logger) {
        this.logger = logger;
    }

    @Override
    public final void onSuccess() {
        ErrorReporter.report(CodeLog.getContext());
    }

    @Override
    public final void onFailure() {
        ErrorReporter.report(CodeLog.getContext());
        logger.rotate();//进行文件切割
    }

}
