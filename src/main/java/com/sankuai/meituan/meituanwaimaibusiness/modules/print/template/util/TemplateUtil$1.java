/*
 * Handles the network reply that describes the current set of print templates. On success with
 * printCode 1, it stores each expected MD5 in PreferenceStore and asks PrintTemplateUtil to
 * download the main template and four previews, each tagged with newTemplateId.
 * PoiDeliveryUtils.isFirstTagSet chooses between two parallel key families: the plain keys with
 * TYPE_NORMAL, or the SUPER keys with TYPE_SUPER. Any other printCode, and any error, leaves
 * stored values unchanged.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

import unnamed.PreferenceStore;

final class TemplateUtil$1 extends CommonNetListener {
  /**
   * Passed to every download call.
   */
  final Context context;

  TemplateUtil$1(Context context) {
        this.context = context;
  }

  @Override
  public final void onError(VolleyError error) {
  }

  @Override
  public final void onSuccess(Object data) {
        JSONObject json = (JSONObject) data;
        // optInt gives 0 when printCode is absent, so such a reply stops at the check below.
        int printCode = json.optInt("printCode");
        // Missing fields become empty strings rather than null, so an accepted reply that omits an
        // MD5 overwrites the stored value with "".
        String templateUrl = json.optString("templateUrl", "");
        String templateMd5 = json.optString("templateMd5", "");
        String preview1Url = json.optString("preview1Url", "");
        String preview1Md5 = json.optString("preview1Md5", "");//商家联
        String preview2Url = json.optString("preview2Url", "");//后厨联
        String preview2Md5 = json.optString("preview2Md5", "");
        String preview3Url = json.optString("preview3Url", "");//消费者
        String preview3Md5 = json.optString("preview3Md5", "");
        String preview4Url = json.optString("preview4Url", "");
        String preview4Md5 =  json.optString("preview4Md5", "");
        String newTemplateId = json.optString("newTemplateId", "");
        // All fields are parsed before this check, but nothing is stored or downloaded unless
        // printCode is exactly 1.
        if(printCode != 1) return;
        if(!PoiDeliveryUtils.isFirstTagSet()){//普通
            // Each expected MD5 is saved just before its matching download call, in the same order
            // for all five files.
            PreferenceStore.getInstance().put("TEMPLATE_MD5", templateMd5);
            PrintTemplateUtil.downloadTemplate(this.context, templateUrl, templateMd5, "TEMPLATE", newTemplateId, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_BUSINESS_MD5", preview1Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview1Url, preview1Md5, "PREVIEW_BUSINESS", newTemplateId, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_COOKER_MD5", preview2Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview2Url, preview2Md5, "PREVIEW_COOKER", newTemplateId, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_CUSTOMER_MD5", preview3Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview3Url, preview3Md5, "PREVIEW_CUSTOMER", newTemplateId, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_RIDER_MD5", preview4Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview4Url, preview4Md5, "PREVIEW_RIDER", newTemplateId, PrintTemplateUtil.TYPE_NORMAL);
        }else{
            // These are the same five downloads as the normal branch, with SUPER key names and
            // TYPE_SUPER; the second preview uses PICKER where the normal branch uses COOKER.
            PreferenceStore.getInstance().put("TEMPLATE_SUPER_MD5", templateMd5);
            PrintTemplateUtil.downloadTemplate(this.context, templateUrl, templateMd5, "TEMPLATE_SUPER", newTemplateId, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_BUSINESS_MD5", preview1Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview1Url, preview1Md5, "PREVIEW_SUPER_BUSINESS", newTemplateId, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_PICKER_MD5", preview2Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview2Url, preview2Md5, "PREVIEW_PICKER", newTemplateId, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_CUSTOMER_MD5", preview3Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview3Url, preview3Md5, "PREVIEW_SUPER_CUSTOMER", newTemplateId, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_RIDER_MD5", preview4Md5);
            PrintTemplateUtil.downloadTemplate(this.context, preview4Url, preview4Md5, "PREVIEW_SUPER_RIDER", newTemplateId, PrintTemplateUtil.TYPE_SUPER);
        }

    }
}
