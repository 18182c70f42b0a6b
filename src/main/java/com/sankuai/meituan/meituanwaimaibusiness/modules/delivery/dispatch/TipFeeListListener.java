/*
 * Fetches the tip tiers for the tip dialog. onParse builds tipFeeList from the response and
 * onSuccess hands it to showTipFeeListDialog; the add-tips button is re-enabled on error and on
 * success.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TipFeeListListener extends CommonNetListener {

    final LogisticsFeeActivity activity;
    /**
     * Stays null if the response has no tier array, which the dialog reports as no higher tier.
     */
    ArrayList<Float> tipFeeList;

    TipFeeListListener(LogisticsFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgress();
        activity.txtAddTips.setEnabled(true);
    }

    @Override
    public void onParse(Object response) {
        activity.hideProgress();
        if (response instanceof JSONObject) {
            JSONArray tipfeesArray = ((JSONObject) response).optJSONArray("tipfees");
            if (tipfeesArray == null || tipfeesArray.length() <= 0) {
                return;
            }

            int dataSize = tipfeesArray.length();

            tipFeeList = new ArrayList<Float>();
            int selected = 0;

            boolean hasFound = false;
            // 只保留大于当前小费的档位，并统计小于临时选中小费的档位数
            for (int i = 0; i < dataSize; i++) {
                float tipFeeTmp = (float) tipfeesArray.optDouble(i);
                // Tiers at or below the current tip are dropped, so a tip can only be raised.
                if (tipFeeTmp <= activity.mTipFee) {
                    continue;
                }

                tipFeeList.add(tipFeeTmp);
                if (tipFeeTmp < activity.mTipFeeTmp) {
                    ++selected;
                } else if (tipFeeTmp == activity.mTipFeeTmp) {
                    selected = i;
                    hasFound = true;
                }
            }

            // 临时选中的小费不在列表中时按顺序插入
            if (activity.mTipFeeTmp != -1 && !hasFound) {
                // Example: mTipFee 1, tiers [1, 2, 4], picked 3: 1 is dropped and 2 counts one
                // lower tier, giving [2, 4]; then 3 is inserted at 1 for [2, 3, 4].
                tipFeeList.add(selected, activity.mTipFeeTmp);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        activity.showTipFeeListDialog(tipFeeList);
        activity.txtAddTips.setEnabled(true);
    }
}
