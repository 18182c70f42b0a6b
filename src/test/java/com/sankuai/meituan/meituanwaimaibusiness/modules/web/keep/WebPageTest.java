/*
 * Checks the routes that lead to BaseWebViewActivity and the web fragment. Navigator.handleUrl
 * starts the web screen with a title and a URL, and the page loads that URL with the logged-in
 * account's acctId and wmPoiId added unless add_login_info is false. openSignedActivity starts
 * from a non-activity context, the settings row dials a number, and a transparent fragment's
 * WebView has a clear background. The page helper builds the web activity from an intent and
 * returns the WebView it placed in its container.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(StandInRunner.class)
public class WebPageTest {
    private static WebView page(Intent intent) {
        // setup() runs the activity through resume, so the WebView has already been created and
        // given its URL.
        Activity web = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        return (WebView) ((android.view.ViewGroup) web.findViewById(R.id.fl_web_container)).getChildAt(0);
    }

    // J53: links open the app's web screen, telling the page the account unless asked not to;
    // the agreement page; the dialer; a see-through page
    @Test
    public void webPagesCarryTheAccountAndNavigatorDials() throws Exception {
        // Login stores the acctId and store id that the web screen appends to the URL.
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigator.handleUrl(main, "http://web.test/v2/notice?from=app", "消息中心");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("消息中心", intent.getStringExtra("title"));
        // The URL already has a query, so the account parameters are joined with '&'.
        assertEquals("http://web.test/v2/notice?from=app&acctId=10001&wmPoiId=2001001", shadowOf(page(intent)).getLastLoadedUrl());
        // The same intent gets a new URL with login info turned off, and a second activity is
        // built from it; the URL loads exactly as given.
        assertEquals("http://web.test/help", shadowOf(page(intent.putExtra("url", "http://web.test/help").putExtra("add_login_info", false))).getLastLoadedUrl());

        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, and the start is
        // recorded on the application's shadow instead of the activity's.
        Navigator.openSignedActivity(AppApplication.appContext, BaseWebViewActivity.class);
        Intent signed = shadowOf(AppApplication.instance).getNextStartedActivity();
        assertTrue((signed.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(signed.getStringExtra("url").endsWith("v2/poi/agreement/sign"));

        main.findViewById(R.id.tv_main_tab_setting).performClick();
        main.findViewById(R.id.ll_shang_hu_yun_ying).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandInRunner.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64701234", dial.getDataString());

        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setTransparent();
        // commitNow creates the fragment's view at once; that view is the WebView itself, whose
        // background the transparent flag set.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, fragment).commitNow();
        assertEquals(Color.TRANSPARENT, shadowOf((WebView) fragment.getView()).getBackgroundColor());
    }
}
