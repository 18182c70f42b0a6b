package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastUtil;

/**
 * Upload callback for FoodUploadActivity. On success it hands the new image URL back to the caller
 * and closes the screen.
 */
final class FoodUploadListener implements FoodUploadCallback {
  final FoodUploadActivity activity;
  
  FoodUploadListener(FoodUploadActivity paramFoodUploadActivity)
  {
    this.activity = paramFoodUploadActivity;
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
  public final void onSuccess(String paramString, long paramLong)
  {
    // Hide progress first so it goes away on every outcome, including a parse failure.
    this.activity.hideProgress();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      // Code 0 means success. Any other code shows the server's msg and leaves the activity open.
      if (i == 0)
      {
        this.activity.mUrl = localJSONObject.optJSONObject("data").optString("url");
        Intent localIntent = new Intent();
        localIntent.putExtra("url", this.activity.mUrl);
        // -1 is Activity.RESULT_OK; the caller reads the URL from the "url" extra.
        this.activity.setResult(-1, localIntent);
        this.activity.mImgPic.setImageUrl(this.activity.mUrl, ImageLoaders.getImageLoader());
        ToastUtil.show(this.activity, 2131099861);
        this.activity.finish();
      }
      else
      {
        String str = localJSONObject.optString("msg");
        ToastUtil.show(this.activity, str);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    Logger.log("upload food img success ,json = " + paramString + "id = " + paramLong);
  }
}
