package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductPicVo;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastUtil;

/**
 * Upload callback for the edit screen's picture. It stores the URL in the spu but, unlike
 * FoodUploadListener, does not set a result or finish.
 */
final class PicUploadListener implements FoodUploadCallback {
  final EditFoodAcitivty activity;
  
  PicUploadListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }
  
  @Override
  public final void onError(String paramString, long paramLong)
  {
    this.activity.hideProgress();
    Logger.log("upload food img error ,json = " + paramString + "id = " + paramLong);
    ToastUtil.show(this.activity, paramString);
  }
  
  @Override
  public final void onProgress(float paramFloat, long paramLong)
  {
  }

  @Override
  public final void onSuccess(String paramString, long paramLong) {
    this.activity.hideProgress();
    Logger.log("EditFoodAcitivty", "upload img success,result = " + paramString);
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      if (i == 0)
      {
        String str = localJSONObject.optJSONObject("data").optString("url");
        this.activity.mImgUpload.setImageUrl(str, ImageLoaders.getImageLoader());
        // Create the list when missing, so there is always a first slot to write.
        if (this.activity.mSpuVo.wmProductPicVos == null)
          this.activity.mSpuVo.wmProductPicVos = new ArrayList();
        // Only the first slot is written. An empty list gets one entry; otherwise entry 0 is
        // replaced by a new object holding only picLargeUrl, so the old entry's other fields are
        // dropped.
        if (this.activity.mSpuVo.wmProductPicVos.size() <= 0)
        {
          WmProductPicVo localWmProductPicVo2 = new WmProductPicVo();
          localWmProductPicVo2.picLargeUrl = str;
          this.activity.mSpuVo.wmProductPicVos.add(localWmProductPicVo2);
        }
        else
        {
          WmProductPicVo localWmProductPicVo1 = new WmProductPicVo();
          localWmProductPicVo1.picLargeUrl = str;
          this.activity.mSpuVo.wmProductPicVos.set(0, localWmProductPicVo1);
        }
        ToastUtil.show(this.activity, 2131099861);
      }
      else
      {
        // On a non-zero code the server's msg is shown and the spu stays unchanged.
        String str = localJSONObject.optString("msg");
        ToastUtil.show(this.activity, str);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
