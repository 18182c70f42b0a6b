/*
 * Click listener that shows a dialog with today's sales remark from the fragment's PoiInfo, using
 * the sales_remarks string as its title.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.app.AlertDialog;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.DialogUtil;
import unnamed.StringUtils;

final class SalesRemarkClickListener implements android.view.View.OnClickListener {
    final PoiInfoFragment fragment;

    SalesRemarkClickListener(PoiInfoFragment poiInfoFragment) {
        super();
        fragment = poiInfoFragment;
    }

    public final void onClick(View view) {
        String title = fragment.getResources().getString(R.string.sales_remarks);
        // The title also serves as the fallback message. When poiInfo is null or todaySalesRemark
        // is empty, the dialog body repeats the title.
        String remark = title;
        if (fragment.poiInfo != null) {
            remark = title;
            if (!StringUtils.isEmpty(fragment.poiInfo.todaySalesRemark)) {
                remark = fragment.poiInfo.todaySalesRemark;
            }
        }
        AlertDialog dialog = DialogUtil.createDialog(fragment.getActivity());
        dialog.setTitle(title);
        dialog.setMessage(remark);
        // Button id -1 is DialogInterface.BUTTON_POSITIVE, and its listener only dismisses the
        // dialog.
        dialog.setButton(-1, "\u6211\u77e5\u9053\u4e86", new DismissClickListener(this));
        dialog.show();
    }
}
