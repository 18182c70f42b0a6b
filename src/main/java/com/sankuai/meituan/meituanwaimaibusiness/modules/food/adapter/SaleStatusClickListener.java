/*
 * Toggles a product between on and off sale through SpuApi.setSpuSell, showing a progress dialog
 * and passing it with the derived values to SaleStatusCallback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.app.ProgressDialog;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SpuApi;

import unnamed.DialogUtil;

final class SaleStatusClickListener implements View.OnClickListener {
	final WmProductSpuVo spuVo;
	final FoodAdapter adapter;
	
	SaleStatusClickListener(FoodAdapter adt, WmProductSpuVo spuVo) {
		adapter = adt;
		this.spuVo = spuVo;
	}
	
    @Override
    public final void onClick(final View view) {
        // The id is sent in brackets, for example id 12 becomes "[12]".
        final String spuId = "[" + this.spuVo.id + "]";
        // A secondTagId of 0 or more wins over tagId; a negative one falls back to tagId.
        final long selectedTagId = (this.spuVo.secondTagId >= 0) ? this.spuVo.secondTagId : this.spuVo.tagId;
        final String saleStatusWord = (this.spuVo.sellStatus == 0) ? "下架" : "上架";
        final String saleStatusPropertyWord = (this.spuVo.sellStatus == 0) ? "noSale" : "onSale";
        final boolean isSecondTag = this.spuVo.secondTagId >= 0;
        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(adapter.context, "正在" + saleStatusWord + "...");
        // Status 1 sends 0 and every other status sends 1, so status 0 sends 1 and status 2 also
        // sends 1.
        final int saleStatus = (this.spuVo.sellStatus == 1) ? 0 : 1;
        SpuApi.setSpuSell(adapter.context, spuId, saleStatus, new SaleStatusCallback(this, adapter.context, saleStatusPropertyWord, spuId, progressDialog, selectedTagId, isSecondTag));
    }
}
