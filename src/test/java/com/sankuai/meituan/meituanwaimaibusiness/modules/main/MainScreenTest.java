/*
 * Robolectric tests of the main screen that a logged-in account reaches from its login screen.
 * Setup logs the account in with store 2001001, runs the login screen and builds MainActivity from
 * the intent that screen starts, so every test begins on the today tab. Tests then click tabs,
 * options entries and settings rows, or send new intents through the kept controller. They check
 * the visible fragment, the intents started, what PreferenceStore holds and the records in
 * StandInRunner.server()'s store. Work that runs off the main thread is awaited with
 * StandInRunner.waitFor on a condition.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class MainScreenTest {
    /**
     * Kept so that a test can deliver further intents to the same running MainActivity with
     * newIntent, rather than building a new one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Store 2001001 becomes the current store; the store-switch test depends on it being the
        // store it switches away from.
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        // Because the account is already logged in, the login screen must forward straight to
        // MainActivity, and the assertion below fails the setup if it does not.
        Activity login = LoginTest.launch();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the tab fragments are attached and visible
        // before any test asks for them.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    /**
     * Returns the first fragment in the manager's list that is visible, skipping null slots; it
     * returns null when none is visible, and callers that chain getClass() then fail with a
     * NullPointerException.
     */
    static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The index is passed as the menu item's id. getNextStartedActivity consumes the intent it
     * returns, so each call sees only the activity its own item started, and a call whose item
     * starts nothing throws.
     */
    private String entry(int index) {
        main.onOptionsItemSelected(new RoboMenuItem(index));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    // J1, J5: logged in, the launcher opens the main screen; its tabs, page codes and entries
    @Test
    public void launcherOpensMainWithTabsPageCodesAndEntries() throws Exception {
        assertEquals("OrderTodayFragment", shown(main).getClass().getSimpleName());
        main.findViewById(R.id.tv_main_tab_find).performClick();
        assertEquals("OrderFindFragment", shown(main).getClass().getSimpleName());
        // Delivered to the existing activity: page code 3 switches to the settings tab and marks
        // its tab view selected, with no new activity built.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("extra_page_code", 3));
        assertEquals("SettingFragment", shown(main).getClass().getSimpleName());
        assertTrue(main.findViewById(R.id.tv_main_tab_setting).isSelected());
        // Page code 14 returns to the today tab and, as the next assertion shows, also moves its
        // pager to position 1.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("extra_page_code", 14));
        Fragment today = shown(main);
        assertEquals(1, ((ViewPager) today.getView().findViewById(R.id.viewpager)).getCurrentItem());

        assertTrue(entry(0).endsWith(".food.foodtag.FoodActivity"));
        // The first entry's target depends on the stored PoiInfo when the item is clicked:
        // FoodActivity before firstTag is set, ExFoodActivity once firstTag is 1.
        PoiInfo info = PreferenceStore.getInstance().get(PoiInfo.class);
        info.firstTag = 1;
        // Writes the changed info back so that the next menu call reads firstTag 1.
        PreferenceStore.getInstance().put(info);
        assertTrue(entry(0).endsWith(".exfood.ExFoodActivity"));
        assertTrue(entry(1).endsWith(".FoodRecyclerActivity"));
        assertTrue(entry(2).endsWith(".CommentActivity"));
        assertTrue(entry(3).endsWith(".PoiStatActivity"));
    }

    // J5: code 2013's captcha while logged in
    @Test
    public void captchaWhenLoggedInReturnsOk() throws Exception {
        Activity captcha = Robolectric.buildActivity(CaptchaActivityWhenLoggedIn.class,
                new Intent(main, CaptchaActivityWhenLoggedIn.class).putExtra("verifyType", "1")).setup().get();
        // The answer is only typed after the captcha image has a drawable, that is, after the
        // request that shows the captcha has finished.
        StandInRunner.waitFor(() -> ((ImageView) captcha.findViewById(R.id.img_captcha_logged_in)).getDrawable() != null);
        ((EditText) captcha.findViewById(R.id.et_captcha_logged_in)).setText(Accounts.captcha("acct:10001"));
        captcha.findViewById(R.id.btn_captcha_submit).performClick();
        // The result code is read only once the activity is finishing, because the submit is
        // answered asynchronously.
        StandInRunner.waitFor(captcha::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
    }

    // J6: log out from the settings tab: the server forgets the session, the login starts again
    @Test
    public void logoutEndsOnTheLoginScreen() throws Exception {
        // Opening the settings tab first puts tv_logout into the view hierarchy that is clicked
        // below.
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        JsonObject user = StandInRunner.server().store.find("users", "username", "wangjing01");
        // Before logout the server records this device's model as the online device, so the empty
        // value awaited later proves that the logout request reached the server.
        assertEquals(android.os.Build.MODEL, user.get("onlineDevice").getAsString());
        main.findViewById(R.id.tv_logout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The stored User is asserted gone with no wait, so it must be cleared synchronously in
        // the click, while the server's record is only awaited afterwards.
        assertNull(PreferenceStore.getInstance().get(User.class));
        // The wait re-reads the record object found above, relying on the server updating that
        // object in place.
        StandInRunner.waitFor(() -> user.get("onlineDevice").getAsString().isEmpty());
        // A visible username row shows that the login screen starts at its form again rather than
        // forwarding on.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(LoginActivity.class, next).setup().get()
                .findViewById(R.id.ll_login_username).getVisibility());
    }

    /**
     * Both clicks are needed: the exchange row exists only once the settings tab is shown. The
     * store chooser then appears as the latest AlertDialog.
     */
    private static void switchStore(MainActivity from) {
        from.findViewById(R.id.tv_main_tab_setting).performClick();
        from.findViewById(R.id.ll_exchange_restaurant).performClick();
    }

    // J7: switch to the account's other store: its info is loaded and the main screen opens anew;
    // back to the first store, whose licence now fails: no main screen serves it, the start screen tells it
    @Test
    public void switchStoreOpensMainForTheOtherStore() throws Exception {
        switchStore(main);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The current store is left out of the list, so an account with two stores offers exactly
        // one choice.
        assertEquals(1, choice.getListView().getAdapter().getCount());
        assertEquals("老王家常菜(酒仙桥店)", choice.getListView().getAdapter().getItem(0));
        shadowOf(choice).clickOnItem(0);
        // Switching first loads the chosen store's info, so the next activity starts
        // asynchronously and is awaited before it is read.
        StandInRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the new main screen replace the old task instead of
        // stacking on top of it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Both the Poi and the PoiInfo in PreferenceStore must now name 2001002; a switch that
        // updated only one of them would fail here.
        assertEquals(2001002, PreferenceStore.getInstance().get(Poi.class).id);
        assertEquals(2001002, PreferenceStore.getInstance().get(PoiInfo.class).wmPoiId);

        // Sets licenseStatus 2 on the first store's server record, the value on which this test
        // expects switching back to be refused.
        StandInRunner.server().store.find("stores", "wmPoiId", "2001001").addProperty("licenseStatus", 2);
        MainActivity other = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        switchStore(other);
        // From store 2001002 the only choice offered is 2001001, so item 0 switches back to it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StandInRunner.waitFor(other::isFinishing);
        // The finished main screen hands over to LoginActivity, which shows the licence message in
        // a dialog.
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(other).getNextStartedActivity()).setup().get();
        assertEquals(login.getString(R.string.license_invalid), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No activity is started from the login screen, so no main screen opens for the refused
        // store.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
