/*
 * Handles the scanner's two option buttons by view id. The torch button toggles the flash before
 * redrawing its label, so the label reads the new mode. The manual-input button opens the barcode
 * dialog and highlights its own icon, which ManualInputDismissListener swaps back when the dialog
 * closes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ScanFoodOptionClickListener implements View.OnClickListener {
    final ScanFoodActivity activity;

    ScanFoodOptionClickListener(ScanFoodActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch(v.getId()) {
            case R.id.light:
                activity.turnLight();
                activity.updateOpenLightView();
                break;

            case R.id.manual_input:
                // 弹出对话框，手动输入提交
                activity.showManualInputDialog();

                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_scan_manual_input_light);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.mTvManualInput.setCompoundDrawables(null, drawable, null, null);
                break;

            default:
                break;
        }
    }
}
