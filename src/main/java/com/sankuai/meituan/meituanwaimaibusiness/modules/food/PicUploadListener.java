/*
 * Receives the result of a product image upload on the edit screen. A success with code 0 shows
 * the returned URL in mImgUpload and stores it as the first picture of mSpuVo; other codes toast
 * the server's msg, and errors toast their message.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductPicVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastUtil;

final class PicUploadListener implements FoodUploadCallback {
  final EditFoodAcitivty activity;
  
  PicUploadListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(String message, long id)
  {
    this.activity.hideProgress();
    Logger.log("upload food img error ,json = " + message + "id = " + id);
    ToastUtil.show(this.activity, message);
  }
  
  @Override
  public final void onProgress(float progress, long id)
  {
  }

  @Override
  public final void onSuccess(String result, long id) {
    // Progress is hidden first so every outcome clears it.
    this.activity.hideProgress();
    Logger.log("EditFoodAcitivty", "upload img success,result = " + result);
    try
    {
      JSONObject json = new JSONObject(result);
      int code = json.optInt("code");
      if (code == 0)
      {
        String url = json.optJSONObject("data").optString("url");
        this.activity.mImgUpload.setImageUrl(url, ImageLoaders.getImageLoader());
        // The picture list is created if missing, so the new URL has a slot to go into.
        if (this.activity.mSpuVo.wmProductPicVos == null)
          this.activity.mSpuVo.wmProductPicVos = new ArrayList();
        if (this.activity.mSpuVo.wmProductPicVos.size() <= 0)
        {
          WmProductPicVo pic = new WmProductPicVo();
          pic.picLargeUrl = url;
          this.activity.mSpuVo.wmProductPicVos.add(pic);
        }
        else
        {
          // A fresh WmProductPicVo replaces entry 0, so only picLargeUrl is set and other fields
          // of the old first picture are dropped; later pictures stay.
          WmProductPicVo pic = new WmProductPicVo();
          pic.picLargeUrl = url;
          this.activity.mSpuVo.wmProductPicVos.set(0, pic);
        }
        ToastUtil.show(this.activity, R.string.food_upload_success);
      }
      else
      {
        String msg = json.optString("msg");
        ToastUtil.show(this.activity, msg);
      }
    }
    catch (JSONException e)
    {
      // A malformed response is only printed, with no toast.
      e.printStackTrace();
    }
  }
}
