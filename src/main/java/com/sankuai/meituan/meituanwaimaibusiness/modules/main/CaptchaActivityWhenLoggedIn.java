package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * The image captcha the server asks of a logged-in account (code 2013) before it goes on with
 * what the extra verifyType names ("1" history orders, "2" a GPRS print); RESULT_OK once passed.
 */
public class CaptchaActivityWhenLoggedIn extends BaseBackActionBarActivity implements View.OnClickListener {
    EditText captcha;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captcha_logged_in);
        setTitle(R.string.captcha_title);
        captcha = (EditText) findViewById(R.id.et_captcha_logged_in);
        image = (ImageView) findViewById(R.id.img_captcha_logged_in);
        image.setOnClickListener(this);
        findViewById(R.id.btn_captcha_submit).setOnClickListener(this);
        LoginRequests.requestCaptcha(null, toString(), image);
    }

    @Override
    public void onClick(View view) {
        if (view == image) {
            LoginRequests.requestCaptcha(null, toString(), image);
        } else if (TextUtils.isEmpty(captcha.getText())) {
            showToast(R.string.verify_null_dialog);
        } else {
            RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/account/captcha/verify")
                    .addParam("picVerifyCode", captcha.getText().toString())
                    .addParam("verifyType", getIntent().getStringExtra("verifyType"))
                    .setListener(new VerifyListener(this)).setTag(toString()));
        }
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(toString());
        super.onDestroy();
    }

    static final class VerifyListener extends BaseListener<Object> {
        private final CaptchaActivityWhenLoggedIn activity;

        VerifyListener(CaptchaActivityWhenLoggedIn activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onSuccess(JsonResponse<Object> response) {
            activity.setResult(RESULT_OK);
            activity.finish();
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            activity.captcha.setText("");
            LoginRequests.requestCaptcha(null, activity.toString(), activity.image);
        }
    }
}
