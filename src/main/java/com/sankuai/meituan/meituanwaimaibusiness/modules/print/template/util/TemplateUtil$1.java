package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

import unnamed.PreferenceStore;

/**
 * Handles the template response. Only when printCode is 1 does it store each MD5 and start the
 * matching download.
 */
final class TemplateUtil$1 extends CommonNetListener {
  final Context context;

  TemplateUtil$1(Context paramContext) {
        this.context = paramContext;
  }

  /**
   * Errors are ignored, so the stored MD5s stay as they were.
   */
  @Override
  public final void onError(VolleyError paramVolleyError) {
  }

  @Override
  public final void onSuccess(Object rtnList) {
        JSONObject localJSONObject = (JSONObject) rtnList;
        // optInt gives 0 when printCode is absent, so a missing code downloads nothing.
        int i = localJSONObject.optInt("printCode");
        String str9 = localJSONObject.optString("templateUrl", "");
        String str10 = localJSONObject.optString("templateMd5", "");
        String str11 = localJSONObject.optString("preview1Url", "");
        String str12 = localJSONObject.optString("preview1Md5", "");//商家联
        String str13 = localJSONObject.optString("preview2Url", "");//后厨联
        String str14 = localJSONObject.optString("preview2Md5", "");
        String str15 = localJSONObject.optString("preview3Url", "");//消费者
        String str16 = localJSONObject.optString("preview3Md5", "");
        String str17 = localJSONObject.optString("preview4Url", "");
        String str18 =  localJSONObject.optString("preview4Md5", "");
        // Missing fields become empty strings and are still stored and passed on.
        String str19 = localJSONObject.optString("newTemplateId", "");
        if(i != 1) return;
        // Both branches use the same five URL/MD5 pairs in the same order but store them under
        // different keys and types. For example, preview2 is saved as COOKER in one branch and
        // PICKER in the other.
        if(!PoiDeliveryUtils.isFirstTagSet()){//普通
            // Each MD5 is written before its download is started, so the stored value follows the
            // latest response whatever the download does.
            PreferenceStore.getInstance().put("TEMPLATE_MD5", str10);
            PrintTemplateUtil.downloadTemplate(this.context, str9, str10, "TEMPLATE", str19, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_BUSINESS_MD5", str12);
            PrintTemplateUtil.downloadTemplate(this.context, str11, str12, "PREVIEW_BUSINESS", str19, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_COOKER_MD5", str14);
            PrintTemplateUtil.downloadTemplate(this.context, str13, str14, "PREVIEW_COOKER", str19, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_CUSTOMER_MD5", str16);
            PrintTemplateUtil.downloadTemplate(this.context, str15, str16, "PREVIEW_CUSTOMER", str19, PrintTemplateUtil.TYPE_NORMAL);
            PreferenceStore.getInstance().put("PREVIEW_RIDER_MD5", str18);
            PrintTemplateUtil.downloadTemplate(this.context, str17, str18, "PREVIEW_RIDER", str19, PrintTemplateUtil.TYPE_NORMAL);
        }else{
            PreferenceStore.getInstance().put("TEMPLATE_SUPER_MD5", str10);
            PrintTemplateUtil.downloadTemplate(this.context, str9, str10, "TEMPLATE_SUPER", str19, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_BUSINESS_MD5", str12);
            PrintTemplateUtil.downloadTemplate(this.context, str11, str12, "PREVIEW_SUPER_BUSINESS", str19, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_PICKER_MD5", str14);
            PrintTemplateUtil.downloadTemplate(this.context, str13, str14, "PREVIEW_PICKER", str19, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_CUSTOMER_MD5", str16);
            PrintTemplateUtil.downloadTemplate(this.context, str15, str16, "PREVIEW_SUPER_CUSTOMER", str19, PrintTemplateUtil.TYPE_SUPER);
            PreferenceStore.getInstance().put("PREVIEW_SUPER_RIDER_MD5", str18);
            PrintTemplateUtil.downloadTemplate(this.context, str17, str18, "PREVIEW_SUPER_RIDER", str19, PrintTemplateUtil.TYPE_SUPER);
        }

    }
}
