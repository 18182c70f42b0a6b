package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.CancelLogisticsReasonsActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCommentActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsFeeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.DeliveryManageActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsDynamicPriceActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsPriceChangeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopeChangeRefuseActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsScopePricePromoteActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.map.logisticMap.LogisticMapActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderLogisticsViewBinder;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.PreferenceStore;

@RunWith(StandInRunner.class)
public class DeliveryJobsTest {
    /**
     * Plain activity used as the context for binding cards; card taps start their screens from it,
     * so its started intents are inspected.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Stops the map library from using the network in tests.
        MapsInitializer.setNetworkEnable(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs in to the store and reads its order as the order sync gives it. */
    static Order order(long poiId, long viewId) throws Exception {
        Accounts.logIn("wj_kaoya", "Ky246813", poiId);
        // Fetches the same detail endpoint and parses the response with Order.createFromJSON, so
        // the card sees the fields an app order would have.
        return Order.createFromJSON(new JSONObject(Accounts.get("api/order/v5/detail", "wmPoiId", String.valueOf(poiId), "orderViewId", String.valueOf(viewId))));
    }

    static JsonObject held(long viewId) {
        // The logistics object inside the server's stored order for that view id.
        return StandInRunner.server().store.find("orders", "wm_order_id_view", String.valueOf(viewId)).getAsJsonObject("logistics");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The logistics row of the order's card, bound as the order list binds it. */
    private View card(OrderListAdapter adapter, View old) {
        OrderLogisticsViewBinder binder = new OrderLogisticsViewBinder();
        View row = binder.obtainView(old, host);
        // Binds position 0, the single order put on the adapter.
        binder.bindViewHolder(binder.createViewHolder(row), adapter.createViewItem(0));
        return row;
    }

    // J21: platform dispatch from the card (waiting since it was sent), its cancel, then self delivery
    @Test
    public void sendsAnOrderToDeliveryPlatformOrSelf() throws Exception {
        // Store 2001009's order dispatches straight from the card to the platform.
        Order order = order(2001009, 12700090001L);
        OrderListAdapter adapter = new OrderListAdapter(host, "OrderLogisticsFragment", false);
        adapter.setOrders(Collections.singletonList(order));
        View row = card(adapter, null);
        assertEquals("发起配送", text(row, R.id.id_order_logistics_delivery));
        row.findViewById(R.id.id_order_logistics_delivery).performClick();
        // Status 0 means sent and waiting for a rider. Only after it is reached is the server's
        // code read.
        StandInRunner.waitFor(() -> order.orderLogistics.status == 0);
        assertEquals("1001", held(12700090001L).get("code").getAsString());
        // The row shows its bound state, so it is bound again after each change before checking.
        row = card(adapter, row);
        assertEquals("等待配送员接单", text(row, R.id.id_logistics_status_desc));
        // Accepts optional two-digit minutes and seconds, such as 已等待 00分05秒. The actual text is
        // the failure message.
        assertTrue(text(row, R.id.id_logistics_time), text(row, R.id.id_logistics_time).matches("已等待 (\\d\\d分)?(\\d\\d秒)?"));
        assertEquals(View.GONE, row.findViewById(R.id.id_order_logistics_delivery).getVisibility());

        row.findViewById(R.id.id_order_logistics_cancel).performClick();
        // Confirming the cancel dialog sets status 100, and the button becomes the resend action.
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(() -> order.orderLogistics.status == 100);
        row = card(adapter, row);
        assertEquals("已取消配送", text(row, R.id.id_logistics_status_desc));
        assertEquals("重发配送", text(row, R.id.id_order_logistics_delivery));

        // Store 2001008's order is delivered by the merchant; marking it self-delivered sets
        // status 20.
        Order own = order(2001008, 12700080001L);
        adapter.setOrders(Collections.singletonList(own));
        row = card(adapter, row);
        assertEquals("我已自行配送", text(row, R.id.id_order_logistics_self));
        row.findViewById(R.id.id_order_logistics_self).performClick();
        StandInRunner.waitFor(() -> own.orderLogistics.status == 20);
        assertEquals("0000", held(12700080001L).get("code").getAsString());
        assertEquals("商家已发货", text(card(adapter, row), R.id.id_logistics_status_desc));
        // With the order already at 20 locally, the toast is read right after the click with no
        // wait, so the refusal happens on the click itself.
        own.logistics_status = 20;
        card(adapter, row).findViewById(R.id.id_order_logistics_self).performClick();
        assertEquals("已发货，请勿重复操作", ShadowToast.getTextOfLatestToast());
    }

    static JsonObject settings(long poiId) {
        return StandInRunner.server().store.find("stores", "wmPoiId", String.valueOf(poiId)).getAsJsonObject("delivery");
    }

    /** The latest dialog that asks something (progress dialogs aside), once shown. */
    static AlertDialog dialog() {
        Dialog latest = ShadowAlertDialog.getLatestDialog();
        // Returns null until an AlertDialog is showing, which lets waits poll for it.
        // ProgressDialog is excluded because it is also an AlertDialog.
        return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing() ? (AlertDialog) latest : null;
    }

    /** Presses the latest dialog's button and lets its handler run. */
    static void press(int button) {
        // Throws if no dialog is showing. Idling the main looper runs whatever the button handler
        // posted before the caller asserts.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J22: from the card to the fee screen: predicted fee for the order's distance, a tip tier, a changed quote answered with a new
    // one and its countdown, the tip kept when its dialog is confirmed untouched, then the dispatch
    @Test
    public void dispatchesFromTheFeeScreenWithTipAndNewQuote() throws Exception {
        Order order = order(2001010, 12700100001L);
        OrderListAdapter adapter = new OrderListAdapter(host, "OrderLogisticsFragment", false);
        adapter.setOrders(Collections.singletonList(order));
        // For store 2001010 the card's dispatch opens the fee screen instead of dispatching at
        // once.
        card(adapter, null).findViewById(R.id.id_order_logistics_delivery).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        LogisticsFeeActivity screen = Robolectric.buildActivity(LogisticsFeeActivity.class, intent).setup().get();
        // The predicted fee of 6.50 for a distance of about 0.4 km is shown once the quote
        // arrives.
        StandInRunner.waitFor(() -> text(screen, R.id.txt_logistics_fee).equals("6.50元"));
        assertEquals("配送距离约0.4公里", text(screen, R.id.txt_shipping_distance_desc));
        assertEquals("加小费 取消 确认发单", text(screen, R.id.txt_add_tips) + " " + text(screen, R.id.txt_logistics_cancel)
                + " " + text(screen, R.id.txt_logistics_confirm));

        screen.findViewById(R.id.txt_add_tips).performClick();
        StandInRunner.waitFor(() -> dialog() != null);
        // Picking tip item 1 and confirming raises the fee from 6.50 to 8.50, so that tier adds 2.
        shadowOf(dialog()).clickOnItem(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("8.50元", text(screen, R.id.txt_logistics_fee));

        // The server's fee becomes 7 before the confirm. The dispatch is refused and the screen
        // flags a duplicate. It then quotes 9, which is the new 7 plus the 2 tip, and the order's
        // status on the server is -1.
        settings(2001010).addProperty("fee", 7);
        screen.findViewById(R.id.txt_logistics_confirm).performClick();
        StandInRunner.waitFor(() -> screen.isDupliateDelivery == 1);
        assertEquals("9元", text(screen, R.id.txt_logistics_fee));
        assertTrue(text(screen, R.id.text_logistics_fail_desc).startsWith("配送费已变为7元"));
        assertEquals(-1, held(12700100001L).get("status").getAsInt());

        screen.findViewById(R.id.txt_add_tips).performClick();
        // The second tip dialog has four items. Confirming it without a choice keeps the 2.0 tip
        // already picked.
        StandInRunner.waitFor(() -> dialog() != null && dialog().getListView().getCount() == 4);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("含小费2.0元", text(screen, R.id.txt_logistics_tip));
        screen.findViewById(R.id.txt_logistics_confirm).performClick();
        StandInRunner.waitFor(screen::isFinishing);
        JsonObject sent = held(12700100001L);
        // The final dispatch keeps status 0, the new fee of 7 and the tip, and the store's balance
        // drops to 41.
        assertEquals(0, sent.get("status").getAsInt());
        assertEquals("7", sent.get("shippingFee").getAsString());
        assertEquals(2.0, sent.get("tipFee").getAsDouble(), 0);
        assertEquals(41.0, settings(2001010).get("balance").getAsDouble(), 0);
    }

    /** The screen the card's or screen's tap started, built as the system would. */
    private <T extends Activity> T started(Activity from, Class<T> type) {
        // Same steps as MyAccountTest.next: asserts the type, then builds the screen from the very
        // intent that was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static AMap map(Activity screen, int id) {
        return ((MapView) screen.findViewById(id)).getMap();
    }

    private View cardOf(Order order) {
        // A fresh adapter holding only this order, so card() binds it at position 0.
        OrderListAdapter adapter = new OrderListAdapter(host, "OrderLogisticsFragment", false);
        adapter.setOrders(Collections.singletonList(order));
        return card(adapter, null);
    }

    // J23: a rider took the order; the card's more actions ask the reasons, one is chosen, and the
    // debit the cancel costs is confirmed first
    @Test
    public void cancelsADeliveryWithAReason() throws Exception {
        // Order 12700100002 already has a rider, so the row shows the rider's name.
        View row = cardOf(order(2001010, 12700100002L));
        assertEquals("骑手: 陈师傅", text(row, R.id.id_logistics_status_desc));
        row.findViewById(R.id.id_logistics_more).performClick();
        // Item 0 of the more-actions dialog is cancel. The reasons screen starts asynchronously,
        // hence the wait.
        shadowOf(dialog()).clickOnItem(0);
        StandInRunner.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        CancelLogisticsReasonsActivity screen = started(host, CancelLogisticsReasonsActivity.class);
        ListView reasons = (ListView) screen.findViewById(R.id.cancel_reason_list);
        assertEquals(5, reasons.getCount());
        assertEquals("骑手已接单，取消配送将扣除部分配送费", text(screen, R.id.cancel_tips));
        // Confirming with no reason chosen leaves no checked item (-1) and goes no further.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        assertEquals(-1, reasons.getCheckedItemPosition());
        // Reason 2 plus the typed text are saved together; the test expects the reason label, a
        // space, then the text.
        reasons.performItemClick(null, 2, 2);
        ((EditText) screen.findViewById(R.id.input_cancel_reason)).setText("厨师请假");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        // A debit-confirmation dialog appears first. The server's status is still 10 until it is
        // accepted, then it becomes 100 and the balance drops to 56.5.
        StandInRunner.waitFor(() -> dialog() != null);
        assertEquals(10, held(12700100002L).get("status").getAsInt());
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(screen::isFinishing);
        assertEquals(100, held(12700100002L).get("status").getAsInt());
        assertEquals("商家无法出餐 厨师请假", held(12700100002L).get("cancelReason").getAsString());
        assertEquals(56.5, settings(2001010).get("balance").getAsDouble(), 0);
    }

    // J24: a delivered order is rated; a low grade needs a reason, then the rating is kept and shown
    @Test
    public void ratesADelivery() throws Exception {
        // Order 12700100003 was delivered, so its card offers the comment action.
        cardOf(order(2001010, 12700100003L)).findViewById(R.id.id_logistics_comment).performClick();
        LogisticsCommentActivity screen = started(host, LogisticsCommentActivity.class);
        ViewGroup labels = (ViewGroup) screen.findViewById(R.id.logistics_comment_container);
        // The four rating labels load asynchronously; the test waits for all of them.
        StandInRunner.waitFor(() -> labels.getChildCount() == 4);
        OrderLogistics record = screen.mOrder.orderLogistics;
        // Removes the logistics record for one submit to get the changed-waybill toast with the
        // screen left open, then puts it back.
        screen.mOrder.orderLogistics = null;
        ((RatingBar) screen.findViewById(R.id.rb_logistic_comment)).setRating(4);
        screen.findViewById(R.id.txt_comment).performClick();
        StandInRunner.waitFor(() -> "运单已变化，请刷新订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        screen.mOrder.orderLogistics = record;
        ((RatingBar) screen.findViewById(R.id.rb_logistic_comment)).setRating(2);
        assertEquals(View.VISIBLE, labels.getVisibility());
        screen.findViewById(R.id.txt_comment).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_comment_promot).getVisibility());
        // Labels 0 and 2 are kept as the structureds list [0,2], beside the grade and the extra
        // text.
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        ((EditText) screen.findViewById(R.id.additional_comment)).setText("汤洒了");
        screen.findViewById(R.id.txt_comment).performClick();
        StandInRunner.waitFor(() -> held(12700100003L).has("evaluation"));
        JsonObject kept = held(12700100003L).getAsJsonObject("evaluation");
        assertEquals(2, kept.get("grade").getAsInt());
        assertEquals("[0,2]", kept.get("structureds").toString());
        StandInRunner.waitFor(() -> screen.findViewById(R.id.txt_addtional_comment).getVisibility() == View.VISIBLE);
        assertEquals("汤洒了", text(screen, R.id.txt_addtional_comment));
        // After saving, the screen shows the extra comment and makes the rating bar display-only.
        assertTrue(((RatingBar) screen.findViewById(R.id.rb_logistic_comment)).isIndicator());
    }

    // J25: the rider of an order on the map, beside the store and the customer, fetched anew on each start
    @Test
    public void showsTheRiderOnAMap() throws Exception {
        View row = cardOf(order(2001010, 12700100002L));
        assertEquals(View.VISIBLE, row.findViewById(R.id.id_logistics_location).getVisibility());
        row.findViewById(R.id.id_logistics_location).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Changes the rider's position in the server record before the map screen loads it.
        JsonObject rider = held(12700100002L).getAsJsonObject("dispatcher");
        rider.addProperty("latitude", 39995000);
        ActivityController<LogisticMapActivity> controller = Robolectric.buildActivity(LogisticMapActivity.class, intent).setup();
        LogisticMapActivity screen = controller.get();
        StandInRunner.waitFor(() -> text(screen, R.id.txt_logistic_map_rider).equals("配送员 陈师傅 13900001111"));
        // Three markers: the store, the customer and the rider.
        assertEquals(3, map(screen, R.id.logistic_map_view).getMapScreenMarkers().size());
        double north = map(screen, R.id.logistic_map_view).getCameraPosition().target.latitude;
        // A larger latitude value and a lifecycle cycle make the screen fetch the rider again,
        // which moves the camera north.
        rider.addProperty("latitude", 40015000);
        controller.pause().stop().restart().start().resume();
        StandInRunner.waitFor(() -> map(screen, R.id.logistic_map_view).getCameraPosition().target.latitude > north);
    }

    // J26: delivery management: services, delay picker, auto dispatch, areas on the map, the price
    // change of an area, the refused area's page, the dynamic price and promotion pages, the BD's phone
    @Test
    public void managesDelivery() throws Exception {
        Accounts.logIn("wj_kaoya", "Ky246813", 2001010);
        DeliveryManageActivity screen = Robolectric.buildActivity(DeliveryManageActivity.class).setup().get();
        ViewGroup areas = (ViewGroup) screen.findViewById(R.id.llDeliveryScopeItemContainer);
        // Waits for both the two delivery areas and the five-minute auto-dispatch delay to load.
        StandInRunner.waitFor(() -> areas.getChildCount() == 2 && text(screen, R.id.tv_auto_delivery_time).equals("5分钟"));
        assertEquals("众包配送", text(screen, R.id.txtDeliveryNameRestraunt));
        AMap map = map(screen, R.id.restauntMapView);
        // The camera starts near the store's latitude, within 0.02.
        assertEquals(39.983, map.getCameraPosition().target.latitude, 0.02);
        float zoom = map.getCameraPosition().zoom;
        screen.findViewById(R.id.imgZoomInRestraunt).performClick();
        // The zoom-in button raises the zoom by one level.
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.01);

        screen.findViewById(R.id.ll_auto_delivery_time).performClick();
        // Item 2 of the delay picker is ten minutes; the server saves delayTime 10.
        shadowOf(dialog()).clickOnItem(2);
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(() -> text(screen, R.id.tv_auto_delivery_time).equals("10分钟"));
        assertEquals(10, settings(2001010).get("delayTime").getAsInt());

        // The switch asks for confirmation. Afterwards both the stored PoiInfo logistics string
        // and the server's store record must contain auto_push 1.
        screen.findViewById(R.id.swichAutoDeliveryRestaurant).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(() -> PoiDeliveryUtils.getDelivery() != null
                && PreferenceStore.getInstance().get(PoiInfo.class).logistics.contains("\"auto_push\":1"));
        assertTrue(StandInRunner.server().store.find("stores", "wmPoiId", "2001010").get("logistics").getAsString().contains("\"auto_push\":1"));

        View first = areas.getChildAt(0), refused = areas.getChildAt(1);
        first.findViewById(R.id.img_edit_fee).performClick();
        // The area's edit button starts the price screen for a result, so the request intent is
        // kept to return the result to it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        LogisticsPriceChangeActivity change = Robolectric.buildActivity(LogisticsPriceChangeActivity.class, request).setup().get();
        assertEquals("配送范围1", text(change, R.id.txt_logistics_scope));
        ((EditText) change.findViewById(R.id.edit_send_price_level)).setText("18");
        ((EditText) change.findViewById(R.id.edit_logistics_change_fee)).setText("4.5");
        change.findViewById(R.id.txt_logistics_fee_change).performClick();
        // Waits until the confirmation dialog with its positive button is showing.
        StandInRunner.waitFor(() -> dialog() != null && dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        JsonObject area = settings(2001010).getAsJsonArray("plan").get(0).getAsJsonObject();
        assertEquals("18", area.get("minPrice").getAsString());
        assertEquals("4.5", area.get("shippingFee").getAsString());
        // Robolectric does not deliver the result on its own, so the change screen's result code
        // is passed back, after which the first area shows the new minimum price.
        shadowOf(screen).receiveResult(request, shadowOf(change).getResultCode(), null);
        StandInRunner.waitFor(() -> text(areas.getChildAt(0), R.id.txt_min_price_value).equals("18元"));

        // The refused area's row is read again after the price change before it is used.
        refused = areas.getChildAt(1);
        refused.findViewById(R.id.rl_logistics_status).performClick();
        LogisticsScopeChangeRefuseActivity refuse = started(screen, LogisticsScopeChangeRefuseActivity.class);
        assertEquals("新范围超出骑手可达区域", text(refuse, R.id.txt_refuse_reason_desc));
        assertEquals(2, ((ViewGroup) refuse.findViewById(R.id.layout_offer_info)).getChildCount());
        // The refused area shows a dynamic fee label that opens the dynamic price page, which is
        // then closed.
        assertEquals("动态配送费", text(refused, R.id.txt_logistics_fee_value));
        refused.findViewById(R.id.txt_logistics_fee_value).performClick();
        started(screen, LogisticsDynamicPriceActivity.class).findViewById(R.id.btn_close_dynamic_price).performClick();

        screen.findViewById(R.id.rlTopTip).performClick();
        LogisticsScopePricePromoteActivity promote = started(screen, LogisticsScopePricePromoteActivity.class);
        assertEquals(3, ((ViewGroup) promote.findViewById(R.id.ll_map_introduce_container)).getChildCount());

        screen.findViewById(R.id.txtBottomContactBd).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the contact dialog starts a dial intent with a tel: URI.
        assertEquals("tel:010-82658888", shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    // J26: without the stored store info the delivery management screen still shows the areas
    @Test
    public void managesDeliveryWithoutStoreInfo() throws Exception {
        Accounts.logIn("wj_kaoya", "Ky246813", 2001010);
        // Without the stored PoiInfo, the screen must still load both areas.
        PreferenceStore.getInstance().remove(PoiInfo.class);
        DeliveryManageActivity screen = Robolectric.buildActivity(DeliveryManageActivity.class).setup().get();
        ViewGroup areas = (ViewGroup) screen.findViewById(R.id.llDeliveryScopeItemContainer);
        StandInRunner.waitFor(() -> areas.getChildCount() == 2);
    }
}
