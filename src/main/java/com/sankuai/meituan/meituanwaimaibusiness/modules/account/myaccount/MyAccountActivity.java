/*
 * Shows the account name and bound phone, and lets the user toggle new-device verification, bind a
 * phone or change the password. onCreate injects the views and sets the switch from stored
 * preferences. onStart fills the labels from AccountManager's user and sets mHasBindPhone, which
 * bindOrRebind and modifyPassword read to pick their target. Switch changes reach the server
 * through verifyDevice, whose callback either saves the value or flips the switch back.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.bindphone.RebindPhoneActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.password.ModifyPasswordActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.password.UnbindPhoneActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.SecurityApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import unnamed.AccountManager;
import unnamed.DialogUtil;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

public class MyAccountActivity extends BaseBackActionBarActivity {
    @InjectView(R.id.account_name)
    TextView mAccountName;
    @InjectView(R.id.bind_status)
    TextView mBindStatus;
    @InjectView(R.id.bind_phone)
    TextView mBindPhone;
    @InjectView(R.id.check_switch)
    Switch mCheckSwitch;
    /**
     * Set by onStart from the user's bound phone; it keeps its last value, false at first, when no
     * user is returned.
     */
    boolean mHasBindPhone;

    /**
     * isChecked already holds the requested state. Turning the switch off first asks for
     * confirmation, while turning it on is sent straight to the server.
     */
    @OnClick(R.id.check_switch)
    void setCheckSwitch() {
        Boolean newSetting = mCheckSwitch.isChecked();
        if (!newSetting) {
            DisableVerifyConfirmListener disableVerifyConfirmListener = new DisableVerifyConfirmListener(this);
            DisableVerifyCancelListener disableVerifyCancelListener = new DisableVerifyCancelListener(this);
            // The dialog is not cancelable, so it closes only through a button; otherwise the
            // switch could stay off with no request sent.
            DialogUtil.showDialog(this, "是否确认关闭验证",
                    "关闭该功能将不再针对新设备进行手机验证，是否确认",
                    "确认",
                    disableVerifyConfirmListener,
                    "取消",
                    disableVerifyCancelListener).setCancelable(false);
        } else {
            verifyDevice(true);
        }
    }

    /**
     * On error the switch is toggled back to its previous state. On success the value is saved
     * under KEY_CHECK_NEW_DEVICE_OPEN, which onCreate reads the next time the activity is created.
     */
    final void verifyDevice(final Boolean newSetting) {
        SecurityApi.setDeviceVerify(newSetting, new CommonNetListener() {
            @Override
            public void onError(VolleyError error) {
                mCheckSwitch.toggle();
            }

            @Override
            public void onSuccess(Object response) {
                PreferenceStore.getInstance().put("KEY_CHECK_NEW_DEVICE_OPEN", newSetting);
            }
        });
    }

    /**
     * Both cases open RebindPhoneActivity. Without a bound phone, the intent also carries
     * rebind_type 1 and no_phone_entry true, the same extras UnbindPhoneActivity sends.
     */
    @OnClick(R.id.bind_rebind_btn)
    void bindOrRebind() {
        if (mHasBindPhone) {
            startActivity(new Intent(this, RebindPhoneActivity.class));
        } else {
            Intent intent = new Intent(this, RebindPhoneActivity.class);
            intent.putExtra("rebind_type", 1);
            intent.putExtra("no_phone_entry", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.modify_password_btn)
    void modifyPassword() {
        if (mHasBindPhone) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        } else {
            startActivity(new Intent(this, UnbindPhoneActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);

        ButterKnife.inject(this);
        // With no phone saved under KEY_BIND_PHONE, the switch is forced off and made unclickable
        // so setCheckSwitch cannot run. Otherwise it shows the saved setting, which defaults to
        // off.
        String phone = (String) PreferenceStore.getInstance().get("KEY_BIND_PHONE", "");
        if (StringUtils.isEmpty(phone)) {
            mCheckSwitch.setChecked(false);
            mCheckSwitch.setClickable(false);
        } else {
            boolean isChecked = (Boolean) PreferenceStore.getInstance().get("KEY_CHECK_NEW_DEVICE_OPEN", false);
            mCheckSwitch.setChecked(isChecked);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The labels are reread each time the activity becomes visible, such as after returning
        // from RebindPhoneActivity. With no user, they keep their layout text.
        User u = AccountManager.getUser();
        if (u == null) {
            return;
        }
        if (!TextUtils.isEmpty(u.getUsername())) {
            mAccountName.setText(u.getUsername());
        }
        if (!TextUtils.isEmpty(u.getBindPhone())) {
            mBindStatus.setText("绑定手机号");
            String bindPhone = u.getBindPhone();
            String displayPhone = bindPhone;
            // 11 位手机号隐藏中间四位
            if (!TextUtils.isEmpty(bindPhone) && bindPhone.length() == 11) {
                // Example: 12345678901 becomes 123****8901, made of the first three characters,
                // four stars and the text from index 7. Other lengths are shown unmasked.
                displayPhone = bindPhone.substring(0, 3) + "****" + bindPhone.substring(7);
            }
            mBindPhone.setText(displayPhone);
            mHasBindPhone = true;
        } else {
            mBindStatus.setText("绑定手机号");
            mBindPhone.setText("去绑定");
            mHasBindPhone = false;
        }
    }
}
