/*
 * Network callback for a feedback submission. Either outcome hides the progress indicator. Only
 * success shows the confirmation toast and finishes the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

class FeedbackSenderActivity$ClickListener$1 extends CommonNetListener
{
    final BusinessPreviewClickListener clickListener;

    FeedbackSenderActivity$ClickListener$1(BusinessPreviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(VolleyError error) {
        // On an error no message is shown and the activity stays open, so the user remains on the
        // form.
        this.clickListener.activity.hideProgress();
    }

    @Override
    public void onSuccess(Object result) {
        this.clickListener.activity.hideProgress();
        this.clickListener.activity.showToast("反馈提交成功");
        this.clickListener.activity.finish();
    }
}
