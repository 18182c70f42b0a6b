/*
 * A two-step screen driven by one flag, mOldPhoneVerified. While the flag is false, the screen
 * asks for a code for the stored phone; once it is true, it asks for a new phone and that phone's
 * code. Both buttons share onClick, which picks the phone from the flag and validates it, then
 * either requests an SMS code or submits the typed code to SecurityApi. Each step is redrawn by
 * showStep, and a successful bind ends the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.bindphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SecurityApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import unnamed.AccountManager;
import unnamed.PhoneValidator;
import unnamed.PreferenceStore;

/**
 * Binds a phone to the account (rebind_type 1, from the screens of an account without one) or moves
 * it to another: a bound phone is first checked by a code sent to it. The new phone is then checked
 * by its own code and bound; the stored user and KEY_BIND_PHONE follow.
 */
public class RebindPhoneActivity extends BaseBackActionBarActivity implements View.OnClickListener {
    static final int SMS_TYPE_REBIND = 3;
    TextView mTvTip;
    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvGetCode;
    Button mBtnNext;
    /**
     * Read from rebind_type in the intent and passed unchanged to rebindPhone; a value of 1 also
     * skips the old-phone step.
     */
    int mRebindType;
    /**
     * Sent to rebindPhone as 1 or 0.
     */
    boolean mNoPhoneEntry;
    String mOldPhone;
    /**
     * The step flag: false shows the old-phone check and true shows new-phone entry. It only ever
     * changes from false to true.
     */
    boolean mOldPhoneVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebind_phone);
        mTvTip = (TextView) findViewById(R.id.tv_rebind_tip);
        mEtPhone = (EditText) findViewById(R.id.et_rebind_phone);
        mEtCode = (EditText) findViewById(R.id.et_rebind_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_rebind_get_code);
        mBtnNext = (Button) findViewById(R.id.btn_rebind_next);
        mTvGetCode.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mRebindType = getIntent().getIntExtra("rebind_type", 0);
        mNoPhoneEntry = getIntent().getBooleanExtra("no_phone_entry", false);
        User user = AccountManager.getUser();
        mOldPhone = user == null ? null : user.getBindPhone();
        // No bound phone, or rebind_type 1, starts directly at the new-phone step. Example: type 0
        // with a stored phone starts at the old-phone check.
        mOldPhoneVerified = mRebindType == 1 || TextUtils.isEmpty(mOldPhone);
        showStep();
    }

    final void showStep() {
        // Clears the code field, so a code sent to the old phone is not resubmitted for the new
        // one.
        mEtCode.setText("");
        mEtPhone.setVisibility(mOldPhoneVerified ? View.VISIBLE : View.GONE);
        // Masks the middle of the number: an 11-digit phone keeps its first 3 and last 4 digits,
        // with **** between them.
        mTvTip.setText(mOldPhoneVerified ? "请输入要绑定的手机号" : "验证原手机号 " + mOldPhone.substring(0, 3) + "****" + mOldPhone.substring(mOldPhone.length() - 4));
        mBtnNext.setText(mOldPhoneVerified ? "确定" : "下一步");
    }

    @Override
    public void onClick(View v) {
        // Before verification the phone is the stored one, so the phone field, which is hidden
        // then, is ignored.
        final String phone = mOldPhoneVerified ? mEtPhone.getText().toString().trim() : mOldPhone;
        // This check runs before both actions, so neither a code request nor a submit goes out for
        // an invalid number.
        if (!PhoneValidator.isValidMobile(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (v == mTvGetCode) {
            // Disabled while the request runs, so repeated taps don't send several codes; both
            // callbacks enable it again.
            mTvGetCode.setEnabled(false);
            // The same SMS_TYPE_REBIND is used for both the old phone and the new one.
            SecurityApi.requestSmsCode(phone, SMS_TYPE_REBIND, new CommonNetListener() {
                @Override
                public void onSuccess(Object data) {
                    mTvGetCode.setEnabled(true);
                    showToast("验证码已发送");
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mTvGetCode.setEnabled(true);
                }
            });
            return;
        }
        // Only the next button gets this far. The code is only checked for being empty.
        String code = mEtCode.getText().toString().trim();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        showProgress("正在提交...");
        if (!mOldPhoneVerified) {
            // First step: verifyOldPhone takes only the code, not the phone.
            SecurityApi.verifyOldPhone(code, new CommonNetListener() {
                @Override
                public void onSuccess(Object data) {
                    hideProgress();
                    // The flag flips only after the server accepts the code; showStep then turns
                    // the screen into the new-phone form.
                    mOldPhoneVerified = true;
                    showStep();
                }

                @Override
                public void onError(VolleyError error) {
                    hideProgress();
                    super.onError(error);
                }
            });
            return;
        }
        // Second step: binds the typed phone with its code. The stored user is replaced only on
        // success.
        SecurityApi.rebindPhone(mRebindType, mNoPhoneEntry ? 1 : 0, phone, code, new CommonNetListener() {
            @Override
            public void onSuccess(Object data) {
                hideProgress();
                // data is turned into a string with String.valueOf and parsed into a User with
                // Gson, so it must be a User in JSON form.
                PreferenceStore.getInstance().put(new Gson().fromJson(String.valueOf(data), User.class));
                // Stores the phone that was just bound, captured as a final local for this
                // callback.
                PreferenceStore.getInstance().put("KEY_BIND_PHONE", phone);
                showToast("手机号绑定成功");
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                super.onError(error);
            }
        });
    }
}
