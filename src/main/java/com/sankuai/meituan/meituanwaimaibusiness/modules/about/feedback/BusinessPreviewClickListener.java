/*
 * One listener serves several views of FeedbackSenderActivity, chosen by view id, and it reads
 * that activity's fields directly. submit checks, in order, that a category is chosen, the content
 * length and the phone, then joins the uploaded picture urls and posts the form. The response goes
 * to FeedbackSenderActivity$ClickListener$1.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeedbackPic;
import unnamed.FeedbackPicAdapter;
import unnamed.PhoneValidator;

/**
 * The feedback screen's buttons: submit (api/feedback/v2/add: a category, up to 140 characters, a
 * phone and the uploaded pictures' addresses), my feedback, and the picture popup's gallery, camera
 * and cancel.
 */
final class BusinessPreviewClickListener implements View.OnClickListener {
    static final int MAX_CONTENT_LENGTH = 140;
    final FeedbackSenderActivity activity;

    BusinessPreviewClickListener(FeedbackSenderActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.fl_my_feedback:
                activity.startActivity(new Intent(activity, FeedbackListActivity.class));
                break;
            case R.id.picture_button:
                activity.mFeedbackPicPopupWindow.dismiss();
                activity.getPhotoFromPictures();
                break;
            case R.id.camera_button:
                activity.mFeedbackPicPopupWindow.dismiss();
                activity.getPhotoFromCamera();
                break;
            // Any other id, such as the popup's cancel button, only closes the picture popup.
            default:
                activity.mFeedbackPicPopupWindow.dismiss();
        }
    }

    private void submit() {
        String content = activity.mEtFeedbackInput.getText().toString().trim();
        String phone = activity.mEtFeedbackPhone.getText().toString().trim();
        // A negative index means no category was picked; the index is used below to look up
        // mFeedbackCategoryList.
        if (activity.mCurrentFeedbackType < 0) {
            activity.showToast("请选择反馈类型");
            return;
        }
        // Length is counted after trimming, in UTF-16 chars: 140 passes, 141 is refused, and only
        // whitespace counts as empty.
        if (content.isEmpty() || content.length() > MAX_CONTENT_LENGTH) {
            activity.showToast(content.isEmpty() ? "请输入反馈内容" : "反馈内容不能超过140字");
            return;
        }
        if (!PhoneValidator.isValidMobile(phone)) {
            activity.showToast("请输入正确的手机号");
            return;
        }
        // Only TYPE_PIC items are collected; other items in the adapter are skipped.
        StringBuilder pics = new StringBuilder();
        for (int i = 0; i < activity.mFeedbackPicAdapter.getCount(); i++) {
            FeedbackPic pic = (FeedbackPic) activity.mFeedbackPicAdapter.getItem(i);
            if (pic.type == FeedbackPicAdapter.TYPE_PIC) {
                // A picture with no url is still uploading, so the whole submit stops and nothing
                // is sent.
                if (pic.url == null) {
                    activity.showToast("图片正在上传，请稍候");
                    return;
                }
                // Joined with commas and no leading comma: urls a and b give "a,b", and no
                // pictures give an empty string.
                pics.append(pics.length() == 0 ? "" : ",").append(pic.url);
            }
        }
        // The progress is shown only after every check has passed, so a refused submit never
        // leaves a progress dialog on screen.
        activity.showProgress("正在提交...");
        Map<String, String> params = new HashMap<>();
        params.put("category", activity.mFeedbackCategoryList.get(activity.mCurrentFeedbackType).name);
        params.put("content", content);
        params.put("phone", phone);
        params.put("pics", pics.toString());
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/feedback/v2/add", params, new FeedbackSenderActivity$ClickListener$1(this));
        // Tagged with the endpoint path, so this request can be found by that tag.
        request.setTag("api/feedback/v2/add");
        RequestManager.getInstance().sendRequest(request);
    }
}
