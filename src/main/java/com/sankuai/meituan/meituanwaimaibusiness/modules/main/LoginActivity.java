package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.VolleyError;

import unnamed.AccountManager;
import unnamed.PreferenceStore;

/**
 * The app's start screen: it opens the main screen when an account is stored, and otherwise logs
 * in by user name and password (with an image captcha when the server asks for one, and an SMS
 * check on a new device) or by mobile and SMS code; then the store is chosen and its info loaded.
 */
public class LoginActivity extends BaseBackActionBarActivity {
    static final int CODE_NEED_CAPTCHA = 2010;
    static final int CODE_MOBILE_UNBOUND = 2002;

    int mCurrentLoginEntry;
    EditText mUsername;
    EditText mPassword;
    EditText mEtCapture;
    boolean mNeedCaptcha;
    ImageView mImgCapture;
    EditText mEtMobile;
    EditText mEtMobileCaptcha;
    TextView mTvGetMobileCaptcha;
    EditText mEtCaptyre;
    TextView mBtnGetCapture;
    final String requetTag = toString();
    final Handler handler = new LoginHandler(this);
    boolean loginElsewhere;
    AlertDialog deviceDialog;
    private TextView tabUsername;
    private TextView tabMobile;
    private View usernamePanel;
    private View mobilePanel;
    private View captchaRow;
    private CountDownTimer mobileTimer;
    private CountDownTimer deviceTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tabUsername = (TextView) findViewById(R.id.tv_login_tab_username);
        tabMobile = (TextView) findViewById(R.id.tv_login_tab_mobile);
        usernamePanel = findViewById(R.id.ll_login_username);
        mobilePanel = findViewById(R.id.ll_login_mobile);
        captchaRow = findViewById(R.id.ll_login_captcha);
        mUsername = (EditText) findViewById(R.id.et_login_username);
        mPassword = (EditText) findViewById(R.id.et_login_password);
        mEtCapture = (EditText) findViewById(R.id.et_login_captcha);
        mImgCapture = (ImageView) findViewById(R.id.img_login_captcha);
        mEtMobile = (EditText) findViewById(R.id.et_login_mobile);
        mEtMobileCaptcha = (EditText) findViewById(R.id.et_login_mobile_captcha);
        mTvGetMobileCaptcha = (TextView) findViewById(R.id.tv_login_get_sms);
        tabUsername.setOnClickListener(new UsernameLoginTabClickListener(this));
        tabMobile.setOnClickListener(new MobileLoginTabClickListener(this));
        findViewById(R.id.btn_login_submit).setOnClickListener(new LoginSubmitClickListener(this));
        mTvGetMobileCaptcha.setOnClickListener(new MobileCaptchaClickListener(this));
        mImgCapture.setOnClickListener(new CaptureRefreshClickListener(this));
        findViewById(R.id.tv_login_forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.tv_login_register).setOnClickListener(new RegisterClickListener(this));
        updateLoginView();
        if (AccountManager.isLogin()) {
            goMain();
        }
    }

    @Override
    protected void onInitActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    void updateLoginView() {
        boolean byName = mCurrentLoginEntry == 0;
        tabUsername.setSelected(byName);
        tabMobile.setSelected(!byName);
        usernamePanel.setVisibility(byName ? View.VISIBLE : View.GONE);
        mobilePanel.setVisibility(byName ? View.GONE : View.VISIBLE);
        captchaRow.setVisibility(mNeedCaptcha ? View.VISIBLE : View.GONE);
    }

    void showDialog(int titleRes, int messageRes) {
        showDialog(getString(titleRes), getString(messageRes));
    }

    void verify(String username, String password, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        params.put("password", password);
        if (mNeedCaptcha) {
            params.put("picVerifyCode", captcha);
        }
        LoginRequests.login("api/poi/login", params, requetTag, new UsernameLoginListener(this));
    }

    void verify(String mobile, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsVerifyCode", smsCode);
        LoginRequests.login("api/poi/login/mobile", params, requetTag, new MobileLoginListener(this));
    }

    void getSmsCode(String mobile, String picVerifyCode, int type) {
        LoginRequests.requestSmsCode(mobile, picVerifyCode, type, 0, requetTag, new SmsCodeListener(this));
    }

    void refreshCapture(ImageView view) {
        LoginRequests.requestCaptcha(mUsername.getText().toString().trim(), requetTag, view);
    }

    /** The account is still logged in on another device: continue here, or log out. */
    void isLoginInOtherPlace() {
        new LoginActivity$14(this).show();
    }

    /**
     * Keeps what the other screens read of the login (account id, bound phone, the device check
     * setting, the account's stores), then goes on with the one store or lets the user choose.
     */
    void onLoginSuccess(JSONObject data) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.put("acctId", data.optString("acctId"));
        if (data.optBoolean("verifyDevice")) {
            showDeviceVerify(data);
            return;
        }
        Gson gson = new Gson();
        User user = gson.fromJson(String.valueOf(data.optJSONObject("user")), User.class);
        List<Poi> pois = gson.fromJson(String.valueOf(data.optJSONArray("pois")),
                TypeToken.getParameterized(List.class, Poi.class).getType());
        store.put("KEY_BIND_PHONE", user == null || user.getBindPhone() == null ? "" : user.getBindPhone());
        store.put("KEY_CHECK_NEW_DEVICE_OPEN", data.optBoolean("deviceVerify"));
        store.saveList(pois);
        loginElsewhere = data.optBoolean("loginElsewhere");
        if (pois == null || pois.isEmpty()) {
            showToast(R.string.login_no_poi);
        } else if (pois.size() == 1) {
            new PoiSelectDialogListener(this, pois, user).onClick(null, 0);
        } else {
            String[] names = new String[pois.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = pois.get(i).poiName;
            }
            new AlertDialog.Builder(this).setTitle(R.string.login_choose_poi)
                    .setItems(names, new PoiSelectDialogListener(this, pois, user))
                    .setNegativeButton(R.string.login_cancel, new DismissDialogListener(this)).show();
        }
    }

    void prepareGoMain(User user, Poi poi) {
        PreferenceStore.getInstance().put(user);
        PreferenceStore.getInstance().put(poi);
        showProgress(R.string.logining_hint);
        AdApi.requestPoiInfo(String.valueOf(poi.id), requetTag, new PoiInfoLoadedListener(this));
    }

    void goMain() {
        Navigator.checkLicenseAndOpenMain(PreferenceStore.getInstance().get(PoiInfo.class), this, false);
    }

    void showDeviceVerify(JSONObject data) {
        String phone = data.optString("bindPhone");
        View view = getLayoutInflater().inflate(R.layout.dialog_device_verify, null);
        String shown = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        ((TextView) view.findViewById(R.id.tv_device_verify_tip)).setText(getString(R.string.login_device_tip, shown));
        mEtCaptyre = (EditText) view.findViewById(R.id.et_device_captcha);
        mBtnGetCapture = (TextView) view.findViewById(R.id.tv_device_get_captcha);
        mBtnGetCapture.setOnClickListener(new ResendVerifyClickListener(this, phone));
        view.findViewById(R.id.btn_device_verify).setOnClickListener(new BindDeviceClickListener(this, data));
        deviceDialog = new AlertDialog.Builder(this).setTitle(R.string.login_device_title).setView(view).show();
        startCaptureTimer();
    }

    /** The server has sent a device check code: a new one may be asked for in 60 s. */
    void startCaptureTimer() {
        mBtnGetCapture.setEnabled(false);
        deviceTimer = new CaptureCaptchaTimer(this, 60000L, 1000L).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            mCurrentLoginEntry = 0;
            updateLoginView();
            mUsername.setText(data.getStringExtra("username"));
            mPassword.setText("");
            showToast(R.string.register_done);
        }
    }

    @Override
    protected void onDestroy() {
        if (mobileTimer != null) {
            mobileTimer.cancel();
        }
        if (deviceTimer != null) {
            deviceTimer.cancel();
        }
        RequestManager.getInstance().cancelRequests(requetTag);
        super.onDestroy();
    }

    /** The user name login's answer: the account, or a request for the image captcha. */
    static final class UsernameLoginListener extends BaseListener<JSONObject> {
        private final LoginActivity activity;

        UsernameLoginListener(LoginActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public boolean onParse(JSONObject envelope, JsonResponse<JSONObject> response) {
            return response.code == 0 || response.code == CODE_NEED_CAPTCHA;
        }

        @Override
        public void onSuccess(JsonResponse<JSONObject> response) {
            activity.hideProgress();
            if (response.code == CODE_NEED_CAPTCHA) {
                activity.mNeedCaptcha = true;
                activity.updateLoginView();
                activity.mEtCapture.setText("");
                activity.refreshCapture(activity.mImgCapture);
                activity.showToast(response.msg);
                return;
            }
            activity.onLoginSuccess(response.data);
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideProgress();
            super.onError(error);
            if (activity.mNeedCaptcha) {
                activity.refreshCapture(activity.mImgCapture);
            }
        }
    }

    /** The mobile login's answer: the account, or that no account has this mobile bound. */
    static final class MobileLoginListener extends BaseListener<JSONObject> {
        private final LoginActivity activity;

        MobileLoginListener(LoginActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public boolean onParse(JSONObject envelope, JsonResponse<JSONObject> response) {
            return response.code == 0 || response.code == CODE_MOBILE_UNBOUND;
        }

        @Override
        public void onSuccess(JsonResponse<JSONObject> response) {
            activity.hideProgress();
            if (response.code == CODE_MOBILE_UNBOUND) {
                new LoginActivity$19(activity, response.msg).show();
                return;
            }
            activity.onLoginSuccess(response.data);
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideProgress();
            super.onError(error);
        }
    }

    /** The login SMS code was sent: the button waits 60 s; a failure frees it at once. */
    static final class SmsCodeListener extends BaseListener<Object> {
        private final LoginActivity activity;

        SmsCodeListener(LoginActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onSuccess(JsonResponse<Object> response) {
            activity.mTvGetMobileCaptcha.setEnabled(false);
            activity.mobileTimer = new MobileCaptchaTimer(activity, 60000L, 1000L).start();
            activity.showToast(R.string.login_sms_sent);
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            activity.mTvGetMobileCaptcha.setEnabled(true);
        }
    }

    /** The chosen store's info is in: on to the main screen, unless the account is online elsewhere. */
    static final class PoiInfoLoadedListener extends PoiInfoListener {
        private final LoginActivity activity;

        PoiInfoLoadedListener(LoginActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onSuccess(JsonResponse<PoiInfo> response) {
            super.onSuccess(response);
            activity.hideProgress();
            if (activity.loginElsewhere) {
                activity.handler.sendEmptyMessage(2);
            } else {
                activity.goMain();
            }
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            activity.hideProgress();
        }
    }
}
