/*
 * Runs the login screen the way the launcher opens it: account login, mobile login, registration,
 * and the cases that stop short of the main screen. Helpers type into fields, submit and wait for
 * the progress dialog to close, and read the class of the next started activity. Each test then
 * checks toasts, the latest alert dialog and what PreferenceStore holds. Codes a user would
 * receive are read back through Accounts.captcha and Accounts.sms.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class LoginTest {
    /** The app as its launcher starts it (the Application is already created). */
    static Activity launch() throws Exception {
        // The launcher Intent comes from the package manager, so the test starts whatever the
        // manifest marks as the launch activity. asSubclass fails if that class is not an
        // Activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void submit(Activity login) throws Exception {
        // The toast record is cleared first, so the latest toast read after submit belongs to this
        // attempt.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login_submit).performClick();
        // The dialog is captured right after the click and the wait is on that object, so a dialog
        // shown later cannot end the wait.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandInRunner.waitFor(() -> !progress.isShowing());
    }

    static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Like next, reading the start consumes it.
        return next == null ? null : next.getComponent().getClassName();
    }

    // J2: wrong passwords bring the image captcha; then the account's two stores to choose from
    @Test
    public void usernameLoginAsksForTheCaptchaThenTheStoreThenOpensMain() throws Exception {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_login_username, "wangjing01");
        // Each of two wrong passwords gives the error toast. A third submit, still with the wrong
        // password, must bring up the captcha row.
        for (int i = 0; i < 2; i++) {
            type(root, R.id.et_login_password, "Wj000000");
            submit(login);
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        }
        submit(login);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_login_captcha).getVisibility());
        // The captcha image loads asynchronously, so the test waits for its drawable before typing
        // an answer.
        StandInRunner.waitFor(() -> ((ImageView) root.findViewById(R.id.img_login_captcha)).getDrawable() != null);
        type(root, R.id.et_login_password, "Wj123456");
        type(root, R.id.et_login_captcha, Accounts.captcha("user:wangjing01"));
        submit(login);

        // With two stores on the account, login ends in a choice dialog; picking item 1 makes
        // store 2001002 current while both stores stay in the stored list.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        assertEquals("老王家常菜(酒仙桥店)", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice).clickOnItem(1);
        // peek leaves the Intent queued, so startedClass can still consume it.
        StandInRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        PreferenceStore store = PreferenceStore.getInstance();
        assertEquals(2001002, store.get(Poi.class).id);
        assertEquals("wangjing01", store.get(User.class).getUsername());
        assertEquals(2, store.getList(Poi.class).size());
        // The login also stores the account id, the bound mobile and the new-device check flag,
        // which is off for this account.
        assertEquals("10001", store.get("acctId"));
        assertEquals("13800138001", store.get("KEY_BIND_PHONE"));
        assertEquals(false, store.get("KEY_CHECK_NEW_DEVICE_OPEN"));
    }

    // J2: a new device of an account with the check on is proved by SMS; online elsewhere, it asks first
    @Test
    public void newDeviceIsCheckedBySmsAndLoginElsewhereAsksBeforeMain() throws Exception {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_login_username, "xierqi_bbq");
        type(root, R.id.et_login_password, "Xeq135790");
        submit(login);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        // The get-code button is disabled when the dialog appears, and the code for the account's
        // mobile is typed in directly.
        assertFalse(check.findViewById(R.id.tv_device_get_captcha).isEnabled());
        type(check.getWindow().getDecorView(), R.id.et_device_captcha, Accounts.sms("13700137003"));
        // Alert dialogs are reset, so the wait below sees only a dialog raised after the verify
        // click.
        ShadowAlertDialog.reset();
        check.findViewById(R.id.btn_device_verify).performClick();
        // The wait ends only when the latest alert dialog is of class LoginActivity$14; its
        // positive button is pressed next to go on.
        StandInRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof LoginActivity$14);

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        // After verification the check flag is stored as true. A fresh login request with this
        // device's Build.MODEL then returns the store list straight away, without asking for
        // verification.
        assertEquals(true, PreferenceStore.getInstance().get("KEY_CHECK_NEW_DEVICE_OPEN"));
        // the device is now the account's own: no check on the next login
        assertTrue(Accounts.get("api/poi/login", "userName", "xierqi_bbq", "password", "Xeq135790",
                "deviceType", android.os.Build.MODEL).contains("\"pois\""));
    }

    // The code's own messages: an empty field, and the server's for a wrong password
    @Test
    public void emptyFieldAndWrongPasswordGetTheirMessages() throws Exception {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        // Submitting with both fields empty gives an alert with the account_null_dialog text.
        login.findViewById(R.id.btn_login_submit).performClick();
        assertEquals(login.getString(R.string.account_null_dialog), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        type(root, R.id.et_login_username, "zgc_mala");
        type(root, R.id.et_login_password, "zgc654321");
        submit(login);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login stores no User.
        assertNull(PreferenceStore.getInstance().get(User.class));
    }

    // The store's licence is checked before the main screen opens, from the login and from the launcher
    @Test
    public void aStoreWithoutAValidLicenceDoesNotOpenMain() throws Exception {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_login_username, "wdk_hotpot");
        type(root, R.id.et_login_password, "Wdk246810");
        submit(login);
        // The licence alert appears and nothing is started, yet the User is already stored.
        // Launching again from the launcher with that stored user also starts nothing, so the
        // check runs on that path too.
        assertEquals(login.getString(R.string.license_invalid), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(startedClass(login));
        assertNotNull(PreferenceStore.getInstance().get(User.class));
        assertNull(startedClass(launch()));
    }

    // J3: a login SMS code, the 60 s wait, then the login; a mobile no account has is sent to the account login
    @Test
    public void mobileLoginBySmsCode() throws Exception {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        login.findViewById(R.id.tv_login_tab_mobile).performClick();
        // The mobile tab swaps in the mobile form.
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_login_mobile).getVisibility());
        TextView getCode = (TextView) root.findViewById(R.id.tv_login_get_sms);
        type(root, R.id.et_login_mobile, "13500135000");
        getCode.performClick();
        StandInRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a send the button is disabled and shows a countdown ending in 秒可重发.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒可重发"));
        type(root, R.id.et_login_mobile_captcha, Accounts.sms("13500135000"));
        submit(login);
        AlertDialog unbound = ShadowAlertDialog.getLatestAlertDialog();
        // A mobile with no account gets an alert whose OK switches back to the username form.
        assertEquals("该手机号未绑定商家账号，请使用账号密码登录", shadowOf(unbound).getMessage());
        unbound.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInRunner.waitFor(() -> root.findViewById(R.id.ll_login_username).getVisibility() == View.VISIBLE);

        // Moving the main looper 61 s on, just past the 60 s countdown, must re-enable the button
        // and restore its label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
        login.findViewById(R.id.tv_login_tab_mobile).performClick();
        type(root, R.id.et_login_mobile, "13900139002");
        // Toasts are reset so the wait sees this send's toast, not the first one.
        ShadowToast.reset();
        getCode.performClick();
        StandInRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.et_login_mobile_captcha, Accounts.sms("13900139002"));
        submit(login);
        StandInRunner.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedClass(login));
        // No store choice appears for this mobile, and the stored Poi becomes 2001003.
        assertEquals(2001003, PreferenceStore.getInstance().get(Poi.class).id);
    }

    // J4: register an account (mobile proved by SMS), back to the login with its name; forgot password is a web page
    @Test
    public void registerThenForgotPasswordPage() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.tv_login_register).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Registration is started for a result with request code 100.
        assertEquals(100, started.requestCode);
        Activity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        View form = register.getWindow().getDecorView();
        type(form, R.id.et_register_username, "wudaokou_noodle");
        type(form, R.id.et_register_password, "Wdk112233");
        type(form, R.id.et_register_mobile, "13512345678");
        register.findViewById(R.id.tv_register_get_sms).performClick();
        StandInRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_register_sms, Accounts.sms("13512345678"));
        register.findViewById(R.id.btn_register_submit).performClick();
        // The register screen must finish with RESULT_OK. Its result Intent is then handed to the
        // login by hand, and the login fills its username field with the registered name.
        StandInRunner.waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        View root = login.getWindow().getDecorView();
        assertEquals("wudaokou_noodle", ((EditText) root.findViewById(R.id.et_login_username)).getText().toString());
        type(root, R.id.et_login_password, "Wdk112233");
        submit(login);
        // A freshly registered account has no store, so login stops with the login_no_poi toast.
        assertEquals(login.getString(R.string.login_no_poi), ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_login_forgot_password).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Forgot password opens the web view with the web host followed by retrievePwd, and a
        // fixed title.
        assertEquals(ApiHost.getWebHost() + "retrievePwd", page.getStringExtra("url"));
        assertEquals("找回密码", page.getStringExtra("title"));
    }
}
