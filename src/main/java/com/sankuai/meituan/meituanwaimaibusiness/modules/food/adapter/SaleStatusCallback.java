/*
 * Handles the server's answer to switching one food on or off sale. On code 0 it sets the food's
 * sellStatus from the word that was sent, shows a toast, redraws the adapter and asks the screen
 * to reload the selected category. The progress dialog is dismissed on both success and error. A
 * refusal's message and the data-changed reload come from FoodBaseListener.onSuccess, which runs
 * first.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.api.FoodBaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import unnamed.ToastUtil;

/**
 * The answer to one food's on/off sale switch: the row shows the new status and the screen
 * reloads the food's category.
 */
final class SaleStatusCallback extends FoodBaseListener {
    final SaleStatusClickListener clickListener;
    final String saleStatusPropertyWord;
    final String spuId;
    final ProgressDialog progressDialog;
    final long selectedTagId;
    final boolean isSecondTag;

    SaleStatusCallback(SaleStatusClickListener clickListener, Context context, String saleStatusPropertyWord, String spuId,
                       ProgressDialog progressDialog, long selectedTagId, boolean isSecondTag) {
        super(context);
        this.clickListener = clickListener;
        this.saleStatusPropertyWord = saleStatusPropertyWord;
        this.spuId = spuId;
        this.progressDialog = progressDialog;
        this.selectedTagId = selectedTagId;
        this.isSecondTag = isSecondTag;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        // Called first, so a non-zero code shows its msg and code 8 reloads through onLoadData;
        // the block below then runs only for code 0, so nothing reloads twice.
        super.onSuccess(response);
        progressDialog.dismiss();
        if (response.code == 0) {
            // Example: saleStatusPropertyWord "noSale" sets sellStatus 1 (off sale); any other
            // word sets 0 (on sale).
            clickListener.spuVo.sellStatus = "noSale".equals(saleStatusPropertyWord) ? 1 : 0;
            ToastUtil.show(context, "noSale".equals(saleStatusPropertyWord) ? "下架成功" : "上架成功");
            clickListener.adapter.notifyDataSetChanged();
            onLoadData();
        }
    }

    @Override
    public void onLoadData() {
        if (clickListener.adapter.foodDataListener != null) {
            // Passes selectedTagId, the inverse of isSecondTag and true; when no foodDataListener
            // is set, nothing reloads.
            clickListener.adapter.foodDataListener.onLoadFoodData(selectedTagId, !isSecondTag, true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        progressDialog.dismiss();
    }
}
