/*
 * On click, asks the sender activity to open the network diagnostic and then calls
 * CodeLog.flush(). The flush therefore runs only after the diagnostic request has been made.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.CodeLog;

final class NetworkDiagnoseClickListener implements OnClickListener {
    final FeedbackSenderActivity activity;

    NetworkDiagnoseClickListener(FeedbackSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openNetworkDiagnostic();
        CodeLog.flush();
    }
}
