/*
 * Drives the account screen and the screens it opens against the in-process server that
 * StandInRunner provides, then checks both the views and that server's stored records. Before each
 * test the preference store is seeded with a logged-in user, a store, account id 10001, the bound
 * phone and the new-device check turned off. `user` then holds the server's record for that
 * account. The helpers follow a started intent into the next activity, and read or fill text
 * views. smsCode reads codes from the server's SMS list. Every asynchronous step is awaited with
 * StandInRunner.waitFor before anything is asserted.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.bindphone.RebindPhoneActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.myaccount.MyAccountActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.password.ModifyPasswordActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.password.UnbindPhoneActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class MyAccountTest {
    /**
     * The server's record for account 10001. Assertions read it after UI actions, so the tests
     * rely on it showing the server's later changes to password, bindPhone and deviceVerify.
     */
    private JsonObject user;

    @Before
    public void logIn() {
        // The default account has a bound phone, so the account screen shows a masked number and
        // rebinding starts by verifying the old phone.
        logIn("{\"username\":\"wangjing01\",\"bindPhone\":\"13800138001\"}");
        user = StandInRunner.server().store.find("users", "acctId", "10001");
    }

    /**
     * Overwrites every seeded entry on each call, which is how the second test switches to an
     * account without a phone. The bound-phone key is copied from the parsed user, so the two
     * always agree.
     */
    private static void logIn(String json) {
        PreferenceStore store = PreferenceStore.getInstance();
        User user = new Gson().fromJson(json, User.class);
        store.put(user);
        store.put(new Gson().fromJson("{\"id\":2001001}", Poi.class));
        store.put("acctId", "10001");
        store.put("KEY_BIND_PHONE", user.getBindPhone());
        // The check starts off, so one click on the switch is expected to turn it on.
        store.put("KEY_CHECK_NEW_DEVICE_OPEN", false);
    }

    /**
     * Asserts that the activity `from` started last is of `type`, then builds it from that same
     * intent so its extras arrive. If nothing was started, the intent is null and this fails on
     * getComponent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fills the field directly, with no key events, which is enough for screens that read
     * the text on click.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the newest message in the server's SMS list is addressed to `phone`, then
     * returns that message's code. For example, after a code is requested for the new number, the
     * older message for the old number does not match and the wait goes on.
     */
    private String smsCode(String phone) throws InterruptedException {
        JsonArray inbox = StandInRunner.server().store.list("sms");
        StandInRunner.waitFor(() -> inbox.size() > 0 && inbox.get(inbox.size() - 1).getAsJsonObject().get("phone").getAsString().equals(phone));
        return inbox.get(inbox.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    // J48: account screen, device check switch, change password, rebind the phone
    @Test
    public void accountSwitchesTheCheckChangesThePasswordAndMovesThePhone() throws Exception {
        // The controller is kept so the account screen can be cycled through its lifecycle at the
        // end and made to reload.
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class, new Intent()).setup();
        MyAccountActivity account = controller.get();
        assertEquals("wangjing01", text(account, R.id.account_name));
        // Only the first three and last four digits are shown: 13800138001 becomes 138****8001.
        assertEquals("138****8001", text(account, R.id.bind_phone));

        account.findViewById(R.id.check_switch).performClick();
        // The click is done once the stored flag turns true; only then is the server's
        // deviceVerify checked.
        StandInRunner.waitFor(() -> Boolean.TRUE.equals(PreferenceStore.getInstance().get("KEY_CHECK_NEW_DEVICE_OPEN")));
        assertTrue(user.get("deviceVerify").getAsBoolean());

        account.findViewById(R.id.modify_password_btn).performClick();
        ModifyPasswordActivity modify = next(account, ModifyPasswordActivity.class);
        type(modify, R.id.current_password, "Wj123456");
        type(modify, R.id.new_password, "Wj888888");
        type(modify, R.id.new_password_confirm, "Wj888888");
        modify.findViewById(R.id.confirm_modification).performClick();
        // The screen finishing marks the server's acceptance. The old password typed here must
        // match the server's seeded one, which the second test shows is Wj123456.
        StandInRunner.waitFor(modify::isFinishing);
        assertEquals("Wj888888", user.get("password").getAsString());

        account.findViewById(R.id.bind_rebind_btn).performClick();
        RebindPhoneActivity rebind = next(account, RebindPhoneActivity.class);
        // The first step hides the new-phone field: the old phone is proven with a code before a
        // new number can be typed.
        assertEquals(View.GONE, rebind.findViewById(R.id.et_rebind_phone).getVisibility());
        rebind.findViewById(R.id.tv_rebind_get_code).performClick();
        type(rebind, R.id.et_rebind_code, smsCode("13800138001"));
        rebind.findViewById(R.id.btn_rebind_next).performClick();
        // The new-phone field appears only after the old phone's code is accepted. The second
        // round then sends a code to the new number and submits it.
        StandInRunner.waitFor(() -> rebind.findViewById(R.id.et_rebind_phone).getVisibility() == View.VISIBLE);
        type(rebind, R.id.et_rebind_phone, "13700137000");
        rebind.findViewById(R.id.tv_rebind_get_code).performClick();
        type(rebind, R.id.et_rebind_code, smsCode("13700137000"));
        rebind.findViewById(R.id.btn_rebind_next).performClick();
        StandInRunner.waitFor(rebind::isFinishing);
        assertEquals("13700137000", user.get("bindPhone").getAsString());

        // Stopping and restarting the account screen makes it show the new bound phone, masked the
        // same way.
        controller.pause().stop().restart().start().resume();
        assertEquals("137****7000", text(account, R.id.bind_phone));
    }

    // ModifyPasswordActivity.modify's checks; an account without a phone is sent to bind one first
    @Test
    public void passwordNeedsEachFieldAndEqualNewOnesAndAnAccountWithoutPhoneBindsFirst() throws Exception {
        // Each click on confirm stops at the first failed check, in this order: current password,
        // new password, confirmation, then equality.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, new Intent()).setup().get();
        View confirm = modify.findViewById(R.id.confirm_modification);
        confirm.performClick();
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.current_password, "Wj000000");
        confirm.performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.new_password, "Wj888888");
        confirm.performClick();
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.new_password_confirm, "Wj888889");
        confirm.performClick();
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch clears both new-password fields but keeps the current password.
        assertEquals("", text(modify, R.id.new_password) + text(modify, R.id.new_password_confirm));
        assertEquals("Wj000000", text(modify, R.id.current_password));
        type(modify, R.id.new_password, "Wj888888");
        type(modify, R.id.new_password_confirm, "Wj888888");
        confirm.performClick();
        // A wrong current password reaches the server and comes back as an error toast. The screen
        // stays open and the stored password is unchanged.
        StandInRunner.waitFor(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals("Wj123456", user.get("password").getAsString());

        // Seeds an account with no bindPhone. The screen then offers to bind a phone, the
        // device-check switch cannot be clicked, and changing the password first leads through
        // UnbindPhoneActivity.
        logIn("{\"username\":\"wangjing01\"}");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent()).setup().get();
        assertEquals("去绑定", text(account, R.id.bind_phone));
        assertFalse(account.findViewById(R.id.check_switch).isClickable());
        account.findViewById(R.id.modify_password_btn).performClick();
        UnbindPhoneActivity unbind = next(account, UnbindPhoneActivity.class);
        unbind.findViewById(R.id.btn_go_bind).performClick();
        assertTrue(unbind.isFinishing());
        RebindPhoneActivity rebind = next(unbind, RebindPhoneActivity.class);
        // The no_phone_entry extra makes the rebind screen skip the old-phone step and show the
        // new-phone field at once.
        assertTrue(rebind.getIntent().getBooleanExtra("no_phone_entry", false));
        assertEquals(View.VISIBLE, rebind.findViewById(R.id.et_rebind_phone).getVisibility());
    }
}
