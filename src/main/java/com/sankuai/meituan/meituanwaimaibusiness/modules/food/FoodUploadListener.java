/*
 * Receives the result of an image upload for the upload screen. On success with code 0 it stores
 * the returned URL on the activity, returns it as the activity result, shows the image and closes
 * the screen; otherwise the user gets a toast.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ToastUtil;

final class FoodUploadListener implements FoodUploadCallback {
  final FoodUploadActivity activity;
  
  FoodUploadListener(FoodUploadActivity activity)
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
  public final void onSuccess(String result, long id)
  {
    // Progress is hidden before parsing, so it disappears whatever the response holds.
    this.activity.hideProgress();
    try
    {
      JSONObject json = new JSONObject(result);
      int code = json.optInt("code");
      if (code == 0)
      {
        this.activity.mUrl = json.optJSONObject("data").optString("url");
        Intent intent = new Intent();
        intent.putExtra("url", this.activity.mUrl);
        // setResult has to come before finish so the caller receives the URL under the "url"
        // extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.mImgPic.setImageUrl(this.activity.mUrl, ImageLoaders.getImageLoader());
        ToastUtil.show(this.activity, R.string.food_upload_success);
        this.activity.finish();
      }
      else
      {
        // A nonzero code shows the server's msg text; a JSONException is only printed, leaving the
        // screen open without a toast.
        String msg = json.optString("msg");
        ToastUtil.show(this.activity, msg);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    Logger.log("upload food img success ,json = " + result + "id = " + id);
  }
}
