package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * The account requests of the login and register screens: an SMS code (type 1 login, 2 register,
 * 7 new-device check), an image captcha (for a user name, or for the logged-in account) and the
 * login itself.
 */
public final class LoginRequests {
    public static void requestSmsCode(String phone, String picVerifyCode, int type, int voice, Object tag, JsonRequest.Listener listener) {
        RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/account/sms/code")
                .addParam("phone", phone).addParam("picVerifyCode", picVerifyCode)
                .addParam("type", String.valueOf(type)).addParam("voice", String.valueOf(voice))
                .setListener(listener).setTag(tag));
    }

    /** Loads a new captcha image (the server sends it as base64 PNG) into the view. */
    public static void requestCaptcha(String userName, Object tag, ImageView view) {
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/account/captcha", String.class)
                .addParam("userName", userName).setListener(new CaptchaImageListener(view)).setTag(tag));
    }

    static void login(String path, Map<String, String> params, Object tag, JsonRequest.Listener<JSONObject> listener) {
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + path, JSONObject.class)
                .addParam(params).setListener(listener).setTag(tag));
    }

    static final class CaptchaImageListener extends BaseListener<String> {
        private final ImageView view;

        CaptchaImageListener(ImageView view) {
            super(view.getContext());
            this.view = view;
        }

        @Override
        public void onSuccess(JsonResponse<String> response) {
            byte[] png = Base64.decode(response.data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            view.setImageBitmap(bitmap);
        }
    }
}
