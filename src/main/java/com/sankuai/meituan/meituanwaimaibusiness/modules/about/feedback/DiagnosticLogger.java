/*
 * Forwards each diagnostic message it receives to Logger.log under the fixed tag "WaiMaiE".
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import unnamed.DiagnosticLogCallback;
import unnamed.Logger;

final class DiagnosticLogger implements DiagnosticLogCallback {
    final FeedbackSenderActivity activity;

    DiagnosticLogger(FeedbackSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLog(String message) {
        Logger.log("WaiMaiE", message);
    }
}
