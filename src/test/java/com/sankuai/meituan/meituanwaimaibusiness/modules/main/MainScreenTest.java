package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StandInRunner.class)
public class MainScreenTest {
    static MainActivity openMain() throws Exception {
        Activity login = LoginTest.launch();
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    // J1 and J5: logged in, the launcher opens the main screen on today's orders; tabs and page codes
    @Test
    public void launcherOpensMainWithTabsAndPageCodes() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        MainActivity main = openMain();
        assertEquals("OrderTodayFragment", shown(main).getClass().getSimpleName());
        main.findViewById(R.id.tv_main_tab_find).performClick();
        assertEquals("OrderFindFragment", shown(main).getClass().getSimpleName());
        assertTrue(main.findViewById(R.id.tv_main_tab_find).isSelected());
    }
}
