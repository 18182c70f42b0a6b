/*
 * Connects the category chips of the feedback form to FeedbackSenderActivity. Each choice writes
 * the chosen index into the activity's shared mCurrentFeedbackType and resets the hint on the
 * input field.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.SingleChooseFlowLayout;

/**
 * A chosen category chip: its id is the category's index.
 */
final class FeedbackTypeChooseListener implements SingleChooseFlowLayout.OnItemSingleChooseListener {
    final FeedbackSenderActivity activity;

    FeedbackTypeChooseListener(FeedbackSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChoose(int id) {
        activity.mCurrentFeedbackType = id;
        // The hint is the same for every category, so choosing one only restores the general
        // prompt.
        activity.mEtFeedbackInput.setHint("请描述您遇到的问题或建议");
    }
}
