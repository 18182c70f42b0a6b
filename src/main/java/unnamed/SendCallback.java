/*
 * Callback passed with immediate sends from onError: success reports through ErrorReporter, and
 * failure does nothing.
 */
package unnamed;

final class SendCallback implements UploadCallback {

    final FileLogAppender logger;

    SendCallback(FileLogAppender logger) {
        this.logger = logger;
    }

    @Override
    public final void onSuccess() {
        ErrorReporter.report(CodeLog.getContext());
    }

    @Override
    public final void onFailure() {
    }

}
