package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.LoginActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.RestaurantActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the store jobs: the app from its launcher to the main screen and the store hub
 * (wangjing01's store 2001001), the screen a tap opened, and the stand-in's record of the store.
 */
public final class StoreScreens {
    /**
     * The account must be logged in before launch, because the login screen is expected to go
     * straight on to MainActivity.
     */
    public static MainActivity main() throws Exception {
        Accounts.logIn("wangjing01", "Wj123456", 2001001);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return next(Robolectric.buildActivity(LoginActivity.class, launch).setup().get(), MainActivity.class);
    }

    /**
     * The restaurant info entry is on the settings tab, so that tab is clicked first.
     */
    public static RestaurantActivity hub() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        main.findViewById(R.id.rl_restaurant_info).performClick();
        return next(main, RestaurantActivity.class);
    }

    /** The screen that from started last, made and shown with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is consumed here, so each started screen can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The value shown in a row of the hub. */
    public static String row(Activity hub, int id) {
        // Hub rows share one layout; the value sits in the row's tv_row_value child.
        return ((TextView) hub.findViewById(id).findViewById(R.id.tv_row_value)).getText().toString();
    }

    /**
     * Looked up anew on each call, so a test calls this after waiting for a save to see the stored
     * fields.
     */
    public static JsonObject store() {
        return StandInRunner.server().store.find("stores", "wmPoiId", "2001001");
    }
}
