/*
 * Handles the server reply to a scanned product code and routes the user onward. A reply with code
 * 0 is turned into a product spu, optionally placed under the tag given at construction, and
 * opened in the food editor. Codes 3 and 4 open the scan error screen with the scanned code
 * instead. onParse lets codes 3 and 4 through to onSuccess, and onSuccess finishes the hosting
 * Activity whatever the code was.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.EditFoodAcitivty;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan.ScanErrorResultActivity;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import org.json.JSONObject;

public class ScanUpcListener extends BaseListener<JSONObject> {
    private String mSpuCode;
    private WmProductTagVo mWmProductTagVo;

    public ScanUpcListener(Context context, String str, WmProductTagVo wmProductTagVo) {
        super(context);
        this.mSpuCode = str;
        this.mWmProductTagVo = wmProductTagVo;
    }

    // Copies the tag into the spu; from level 3 on the tag is a second-level tag under its parent
    private WmProductSpuVo tag2Spu(WmProductSpuVo wmProductSpuVo, WmProductTagVo wmProductTagVo) {
        // Example: a tag at level 2 gives spu level 3, so the tag's parent becomes the first-level
        // tag and the tag itself the second. A level-1 tag gives level 2, and the second tag is
        // reset to 0 and an empty name.
        wmProductSpuVo.level = wmProductTagVo.level + 1;
        if (wmProductSpuVo.level >= 3) {
            wmProductSpuVo.secondTagId = wmProductTagVo.id;
            wmProductSpuVo.secondTagName = wmProductTagVo.name;
            wmProductSpuVo.tagName = wmProductTagVo.parentName;
            wmProductSpuVo.tagId = wmProductTagVo.parentId;
        } else {
            wmProductSpuVo.tagId = wmProductTagVo.id;
            wmProductSpuVo.tagName = wmProductTagVo.name;
            wmProductSpuVo.secondTagId = 0;
            wmProductSpuVo.secondTagName = "";
        }
        return wmProductSpuVo;
    }

    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    // Codes 3 and 4 are scan errors that are handled in onSuccess
    public boolean onParse(JSONObject jSONObject, JsonResponse<JSONObject> jsonResponse) {
        // A missing "code" defaults to 1, which is neither 3 nor 4, so the outcome is then left to
        // the base class parse.
        int optInt = jSONObject.optInt("code", 1);
        // Short-circuit order: for codes 3 and 4 the base parse is never called.
        if (optInt == 3 || optInt == 4 || super.onParse(jSONObject, jsonResponse)) {
            return true;
        }
        return false;
    }

    /**
     * this.context must be an Activity, because it is cast and finished after every code,
     * including codes other than 0, 3 and 4.
     */
    public void onSuccess(JsonResponse<JSONObject> jsonResponse) {
        super.onSuccess(jsonResponse);
        int i = jsonResponse.code;
        WmProductSpuVo wmProductSpuVo;
        Intent intent;
        if (i == 0) {
            Toast.makeText(this.context, "\u8bc6\u522b\u6210\u529f", Toast.LENGTH_SHORT).show();
            // Gson maps the response data into the spu, so the fields of "data" must match
            // WmProductSpuVo.
            wmProductSpuVo = new Gson().fromJson(jsonResponse.data.toString(), WmProductSpuVo.class);
            if (this.mWmProductTagVo != null) {
                wmProductSpuVo = tag2Spu(wmProductSpuVo, this.mWmProductTagVo);
            }
            intent = new Intent(this.context, EditFoodAcitivty.class);
            // Edit type 1 and the "food_spu" extra tell the editor to start from the scanned spu.
            intent.putExtra("edit_food_type", 1);
            intent.putExtra("food_spu", wmProductSpuVo);
            this.context.startActivity(intent);
        } else if (i == 3 || i == 4) {
            // The scanned code and tag are passed on so the error screen can act on the same
            // product and tag.
            Intent intent2 = new Intent(this.context, ScanErrorResultActivity.class);
            intent2.putExtra("errorMsg", jsonResponse.msg);
            intent2.putExtra("spuCode", this.mSpuCode);
            intent2.putExtra("errorCode", i);
            intent2.putExtra("food_tag", this.mWmProductTagVo);
            this.context.startActivity(intent2);
        }
        ((Activity) this.context).finish();
    }
}
