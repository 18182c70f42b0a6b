/*
 * Registers an account in two server round trips that share one screen. The SMS button asks for a
 * code for the typed mobile, and the submit button posts the user name, password, mobile and code
 * to api/account/register. Both buttons go through onClick, which checks the mobile first, so
 * neither request is sent with a number PhoneValidator refuses. Each request carries a
 * RegisterListener whose flag tells the two answers apart. Every request is tagged with the
 * activity's toString, so onDestroy can cancel whatever is still running.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import unnamed.PhoneValidator;

/**
 * Registers an account with a user name, a password and a mobile proved by an SMS code (type 2);
 * the login screen gets the new user name back.
 */
public class RegisterActivity extends BaseBackActionBarActivity implements View.OnClickListener {
    /**
     * The five views are looked up once in onCreate, and onClick and RegisterListener read them
     * afterwards, so none of them may be used before onCreate has run.
     */
    EditText username;
    EditText password;
    EditText mobile;
    EditText smsCode;
    View getSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(R.string.register_title);
        username = (EditText) findViewById(R.id.et_register_username);
        password = (EditText) findViewById(R.id.et_register_password);
        mobile = (EditText) findViewById(R.id.et_register_mobile);
        smsCode = (EditText) findViewById(R.id.et_register_sms);
        getSms = findViewById(R.id.tv_register_get_sms);
        getSms.setOnClickListener(this);
        findViewById(R.id.btn_register_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The mobile is checked before the clicked view is told apart. An empty field gets the
        // empty-mobile toast, any other value PhoneValidator refuses gets the invalid-mobile
        // toast, and nothing is sent.
        String phone = mobile.getText().toString().trim();
        if (!PhoneValidator.isValidMobile(phone)) {
            showToast(phone.isEmpty() ? R.string.mobile_null_toast : R.string.mobile_invalid_toast);
        } else if (view == getSms) {
            // The SMS button stays disabled until RegisterListener.onError turns it on again; a
            // successful send leaves it off.
            getSms.setEnabled(false);
            LoginRequests.requestSmsCode(phone, "", 2, 0, toString(), new RegisterListener(this, true));
        } else if (TextUtils.isEmpty(username.getText().toString().trim())) {
            showToast(R.string.account_null_dialog);
        } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
            showToast(R.string.pwd_null_dialog);
        } else if (TextUtils.isEmpty(smsCode.getText())) {
            showToast(R.string.mobile_captcha_null_dialog);
        } else {
            showProgress(R.string.register_title);
            // The tag ties the request to this activity, so onDestroy can cancel it.
            RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/account/register")
                    .addParam("userName", username.getText().toString().trim())
                    .addParam("password", password.getText().toString().trim())
                    .addParam("mobile", phone).addParam("smsVerifyCode", smsCode.getText().toString())
                    .setListener(new RegisterListener(this, false)).setTag(toString()));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request sent with this activity's tag, the SMS code request and the
        // registration alike.
        RequestManager.getInstance().cancelRequests(toString());
        super.onDestroy();
    }

    /** The answer to the SMS code request or to the registration. */
    static final class RegisterListener extends BaseListener<Object> {
        private final RegisterActivity activity;
        /**
         * True for the SMS code request and false for the registration; onSuccess uses it to
         * choose between a toast and closing the screen.
         */
        private final boolean sms;

        RegisterListener(RegisterActivity activity, boolean sms) {
            super(activity);
            this.activity = activity;
            this.sms = sms;
        }

        @Override
        public void onSuccess(JsonResponse<Object> response) {
            if (sms) {
                activity.showToast(R.string.login_sms_sent);
                return;
            }
            activity.hideProgress();
            // The name is read again from the field, trimmed as it was when sent, and returned as
            // extra username with RESULT_OK.
            activity.setResult(RESULT_OK, new Intent().putExtra("username", activity.username.getText().toString().trim()));
            activity.finish();
        }

        @Override
        public void onError(VolleyError error) {
            // The base listener handles the error first. The progress is then hidden and the SMS
            // button enabled again for both kinds of request.
            super.onError(error);
            activity.hideProgress();
            activity.getSms.setEnabled(true);
        }
    }
}
