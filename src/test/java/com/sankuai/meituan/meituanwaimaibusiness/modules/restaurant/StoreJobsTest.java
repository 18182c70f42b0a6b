package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.StoreScreens.hub;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.StoreScreens.next;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.StoreScreens.row;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.StoreScreens.store;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.StoreScreens.text;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.FavourableActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.RestaurantActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant.RestaurantPhoneListActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours.OpenHoursActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours.PreorderSettingActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus.PoiStatusActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class StoreJobsTest {
    // J27: the hub shows the store's page and settings; its status is changed there; promotions open their pages
    @Test
    public void hubShowsTheStoreChangesItsStatusAndOpensPromotions() throws Exception {
        RestaurantActivity hub = hub();
        assertEquals("门店信息", hub.getSupportActionBar().getTitle());
        assertEquals("老王家常菜(望京店)", text(hub, R.id.tv_poi_info_name));
        assertEquals(2, ((ViewGroup) hub.findViewById(R.id.ll_poi_info_act)).getChildCount());
        assertEquals("夏日特惠", ((TextView) ((ViewGroup) hub.findViewById(R.id.banner_poi_info)).getChildAt(0)).getText());
        assertEquals("每天10:00-22:00营业，满30元起送", row(hub, R.id.ll_restaurant_notice));
        assertEquals("10:00-14:00,17:00-22:00", row(hub, R.id.ll_restaurant_time));

        // Tapping the status row opens PoiStatusActivity. Its button switches the store from open
        // to resting, which the server records as status 0, and the button then offers to open
        // again.
        hub.findViewById(R.id.ll_restaurant_status).performClick();
        PoiStatusActivity status = next(hub, PoiStatusActivity.class);
        assertEquals("营业中", text(status, R.id.tv_poi_status));
        status.findViewById(R.id.btn_poi_status).performClick();
        waitFor(() -> "休息中".equals(text(status, R.id.tv_poi_status)));
        assertEquals(0, store().get("status").getAsInt());
        assertEquals("开始营业", text(status, R.id.btn_poi_status));

        hub.findViewById(R.id.ll_restaurant_activities).performClick();
        FavourableActivity promotions = next(hub, FavourableActivity.class);
        ListView list = (ListView) promotions.findViewById(R.id.list_activities);
        assertEquals(2, list.getCount());
        // Clicks list position 1, the second promotion. Its detail page opens in
        // BaseWebViewActivity with a url ending in that promotion's id, 2.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(promotions).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("v2/activity/detail?id=2"));
    }

    // J27: the settings tab's header opens the QR code, which is saved to the pictures and zoomed
    @Test
    public void headerQrCodeIsSavedAndZoomed() throws Exception {
        MainActivity main = StoreScreens.main();
        // The QR entry is on the settings tab's header, so the tab must be selected first.
        main.findViewById(R.id.tv_main_tab_setting).performClick();
        main.findViewById(R.id.ll_poi_qr).performClick();
        PoiQrActivity qr = next(main, PoiQrActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_poi_qr)).getDrawable()).getBitmap());
        qr.findViewById(R.id.btn_save_qr).performClick();
        // Saving writes the code into the public pictures directory under a name carrying the
        // store id, poi_qr_2001001.jpg. A non-zero length shows the bitmap was actually written.
        assertTrue(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                "poi_qr_2001001.jpg").length() > 0);
        qr.findViewById(R.id.btn_zoom_qr).performClick();
        Intent zoom = shadowOf(qr).getNextStartedActivity();
        // The zoom screen is matched by class name suffix. It receives the saved file's path in
        // the "path" extra.
        assertTrue(zoom.getComponent().getClassName().endsWith(".ImageZoomActivity"));
        assertTrue(new File(zoom.getStringExtra("path")).length() > 0);
    }

    // J28: edit the bulletin from the hub
    @Test
    public void bulletinIsEditedFromTheHub() throws Exception {
        RestaurantActivity hub = hub();
        hub.findViewById(R.id.ll_restaurant_notice).performClick();
        EditBulletinActivity edit = next(hub, EditBulletinActivity.class);
        assertEquals("每天10:00-22:00营业，满30元起送", text(edit, R.id.input_bulletin));
        ((EditText) edit.findViewById(R.id.input_bulletin)).setText("  五一照常营业  ");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_send));
        // Sending is asynchronous; the screen finishes only after the save completes, so the
        // server is checked after that.
        waitFor(edit::isFinishing);
        assertEquals("五一照常营业", store().get("bulletin").getAsString());
        assertEquals("五一照常营业", PreferenceStore.getInstance().get(PoiInfo.class).bulletin);
    }

    // J29: opening hours: open every day, add a range, save
    @Test
    public void openingHoursAreSaved() throws Exception {
        RestaurantActivity hub = hub();
        hub.findViewById(R.id.ll_restaurant_time).performClick();
        OpenHoursActivity hours = next(hub, OpenHoursActivity.class);
        assertEquals("周一、周二、周三、周四、周五、周六", text(hours, R.id.tv_open_day_desc));
        ListView list = (ListView) hours.findViewById(R.id.list_open_hours);
        assertEquals(2, list.getCount());
        // btn_clear opens the open-day choice dialog. Item 6 is the seventh day, 周日, which the
        // description lacks, so ticking it makes all seven days and the text becomes 每天.
        hours.findViewById(R.id.btn_clear).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(days).clickOnItem(6);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "每天".equals(text(hours, R.id.tv_open_day_desc)));
        // Adding a range appends 22:00-23:59 after the last one, as the saved string below shows.
        hours.findViewById(R.id.btn_add_open_hour).performClick();
        assertEquals(3, list.getCount());
        hours.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        waitFor(hours::isFinishing);
        // shippingTime is stored as a JSON string with one array per day. Each of the seven days
        // gets the same three ranges, for example [["10:00-14:00","17:00-22:00","22:00-23:59"], …]
        // repeated seven times.
        String day = "[\"10:00-14:00\",\"17:00-22:00\",\"22:00-23:59\"]";
        assertEquals("[" + String.join(",", java.util.Collections.nCopies(7, day)) + "]", store().get("shippingTime").getAsString());
    }

    // J30: pre-order settings: the switch outside opening hours and the day range
    @Test
    public void preorderSettingsAreSaved() throws Exception {
        RestaurantActivity hub = hub();
        // The hub row shows the pre-order span from day 0 to day 2, which matches acrossDay "0:2".
        assertEquals("第0天至第2天", row(hub, R.id.ll_restaurant_prebook));
        hub.findViewById(R.id.ll_restaurant_prebook).performClick();
        PreorderSettingActivity preorder = next(hub, PreorderSettingActivity.class);
        waitFor(() -> text(preorder, R.id.preorder_out_hours_des_txt).startsWith("已关闭"));
        preorder.findViewById(R.id.preorder_out_hours_support_switch).performClick();
        waitFor(() -> text(preorder, R.id.preorder_out_hours_des_txt).startsWith("已开启"));
        assertEquals(1, store().get("close_switch").getAsInt());

        ListView list = (ListView) preorder.findViewById(R.id.listview);
        // The list has two extra views around the day rows, so the 8 days are its count minus 2.
        assertEquals(8, list.getCount() - 2);
        android.widget.ListAdapter days = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The wrapped adapter has no header, so position 4 is day 4. Tapping it beyond the 0–2
        // span extends the span to 0:4, saved locally and on the server.
        days.getView(4, null, list).performClick();
        waitFor(() -> "0:4".equals(PreferenceStore.getInstance().get(PoiInfo.class).acrossDay));
        assertEquals("0:4", store().get("acrossDay").getAsString());
    }

    // J31: the store's phones: edit mode, add a number, save
    @Test
    public void phoneListIsSaved() throws Exception {
        RestaurantActivity hub = hub();
        hub.findViewById(R.id.ll_restaurant_phone).performClick();
        RestaurantPhoneListActivity phones = next(hub, RestaurantPhoneListActivity.class);
        ListView list = (ListView) phones.findViewById(R.id.et_phones);
        assertEquals(1, list.getCount());
        // Menu item 1 switches the list into edit mode; menu item 0 below saves it.
        phones.onOptionsItemSelected(new RoboMenuItem(1));
        phones.findViewById(R.id.add_new_phone_view).performClick();
        assertEquals(2, list.getCount());
        ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.et_phone_value)).setText("13912345678");
        phones.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(() -> store().get("callCenter").getAsString().contains("13912345678"));
        // callCenter holds the numbers as a JSON array string, the old one first.
        assertEquals("[\"01064701234\",\"13912345678\"]", store().get("callCenter").getAsString());
    }
}
