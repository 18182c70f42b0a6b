/*
 * Builds a full-screen popup for choosing where a feedback picture comes from. The picture, camera
 * and cancel buttons all report to the one listener the caller supplies, so that listener must
 * tell them apart by view id. A tap on the surrounding dismiss area closes the popup through
 * PopupDismissListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public final class FeedbackPopupWindow extends PopupWindow {

    private TextView pictureButton;
    private TextView cameraButton;
    private TextView cancelButton;
    private FrameLayout dismissArea;

    public FeedbackPopupWindow(Context context, OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.popup_feedback_picture, null);
        setContentView(view);

        pictureButton = (TextView)view.findViewById(R.id.picture_button);
        pictureButton.setOnClickListener(onClickListener);

        cameraButton = (TextView)view.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(onClickListener);

        cancelButton = (TextView)view.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(onClickListener);

        dismissArea = (FrameLayout)view.findViewById(R.id.dismiss_area);
        dismissArea.setOnClickListener(new PopupDismissListener(this));

        // -1 is MATCH_PARENT, so the popup fills the window and the dismiss area covers everything
        // outside the buttons.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it. A transparent
        // color meets that need without showing anything.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    }
}
