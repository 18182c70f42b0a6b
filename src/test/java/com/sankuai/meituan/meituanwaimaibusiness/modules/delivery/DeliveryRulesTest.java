/*
 * Drives the delivery fee, dispatch and price-change screens under Robolectric and checks what
 * they show and what they write back. Setup and checks read and edit the JSON records in the
 * StandInRunner server store directly, so a test's edits change what the screens load, and the
 * screens' writes show up in the same objects. The shared helpers from DeliveryJobsTest (order,
 * settings, held, dialog, press, text) build orders and reach dialogs and views.
 * StandInRunner.waitFor polls until asynchronous loads and dialogs settle before each assertion.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.DeliveryJobsTest.dialog;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.DeliveryJobsTest.press;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.DeliveryJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsCodes;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.LogisticsFeeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.LogisticsPriceChangeActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(StandInRunner.class)
public class DeliveryRulesTest {
    /**
     * Passes the order as the "order" extra and runs the full lifecycle with setup(), so the fee
     * load has already begun when the caller starts waiting on txt_logistics_fee.
     */
    private static LogisticsFeeActivity feeScreen(Order order) {
        Intent intent = new Intent().putExtra("order", order);
        return Robolectric.buildActivity(LogisticsFeeActivity.class, intent).setup().get();
    }

    // The record's code names the service: 0000 self delivery, 1001/1002/1004 dispatch, 1003 crowd, 2002 third party
    @Test
    public void logisticsCodesNameTheService() {
        // One record is reused, and only its code changes from case to case.
        OrderLogistics record = new OrderLogistics();
        String[] codes = {"0000", "1001", "1002", "1004", "1003", "2002", "9999"};
        // The final empty kind pairs with "9999" and means that no predicate matched.
        String[] kinds = {"success", "active", "active", "active", "pending", "cancelled", ""};
        for (int i = 0; i < codes.length; i++) {
            record.code = codes[i];
            // The ternary chain tests success, active, pending and cancelled in that order, and
            // the first true test decides. For 1003 to come out as "pending", both isSuccess and
            // isActive must return false for it.
            String kind = LogisticsCodes.isSuccess(record) ? "success" : LogisticsCodes.isActive(record) ? "active"
                    : LogisticsCodes.isPendingDispatch(record) ? "pending" : LogisticsCodes.isCancelled(record) ? "cancelled" : "";
            // The code is the assertion message, so a failure names the code that was misclassed.
            assertEquals(codes[i], kinds[i], kind);
        }
        // A null record must give false rather than throw; isPendingDispatch is not checked with
        // null here.
        assertFalse(LogisticsCodes.isSuccess(null) || LogisticsCodes.isActive(null) || LogisticsCodes.isCancelled(null));
    }

    // Fees: a whole amount drops the decimals; a sent order's tip can only go up a tier, paid from the
    // balance; with no higher tier nothing is offered; a short balance on dispatch offers the web page
    @Test
    public void feeAndTipChoice() throws Exception {
        // This is the live logistics object in the store, so setting status 0 here changes what
        // the screen loads, and the tipFee check below reads the server's own write.
        JsonObject held = StandInRunner.server().store.find("orders", "wm_order_id_view", "12700100002").getAsJsonObject("logistics");
        held.addProperty("status", 0);
        Order sent = DeliveryJobsTest.order(2001010, 12700100002L);
        LogisticsFeeActivity screen = feeScreen(sent);
        StandInRunner.waitFor(() -> text(screen, R.id.txt_logistics_fee).equals("8.50元"));
        assertEquals("查看费用", screen.getSupportActionBar().getTitle());
        screen.findViewById(R.id.txt_add_tips).performClick();
        StandInRunner.waitFor(() -> dialog() != null);
        // The tip dialog lists three tiers for this sent order.
        assertEquals(3, dialog().getListView().getCount());
        // Confirming the tip raises the shown fee from 8.50元 to 9.50元. The store then records
        // tipFee 3 and a balance of 49 for merchant 2001010.
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(() -> text(screen, R.id.txt_logistics_fee).equals("9.50元"));
        assertEquals(3.0, held.get("tipFee").getAsDouble(), 0);
        assertEquals(49.0, DeliveryJobsTest.settings(2001010).get("balance").getAsDouble(), 0);

        // With the tiers cut to 1, 2 and 3, the tip of 3 already held is the top tier, so the next
        // click shows the maximum-reached toast instead of a dialog.
        DeliveryJobsTest.settings(2001010).add("tipfees", new Gson().toJsonTree(new int[]{1, 2, 3}));
        screen.findViewById(R.id.txt_add_tips).performClick();
        StandInRunner.waitFor(() -> "小费金额已最大".equals(ShadowToast.getTextOfLatestToast()));

        // A balance of 1 is below the 6.50元 dispatch fee of order 12700100001, so confirming
        // brings up the short-balance dialog.
        DeliveryJobsTest.settings(2001010).addProperty("balance", 1);
        LogisticsFeeActivity dispatch = feeScreen(DeliveryJobsTest.order(2001010, 12700100001L));
        StandInRunner.waitFor(() -> text(dispatch, R.id.txt_logistics_fee).equals("6.50元"));
        dispatch.findViewById(R.id.txt_logistics_confirm).performClick();
        // The condition needs the negative button to be visible, not just any dialog, before it is
        // pressed.
        StandInRunner.waitFor(() -> dialog() != null && dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button starts BaseWebViewActivity while the fee screen stays open.
        assertEquals(BaseWebViewActivity.class.getName(), shadowOf(dispatch).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dispatch.isFinishing());
    }

    // An order with no logistics record yet is dispatched from the fee screen
    @Test
    public void dispatchesAnOrderWithoutRecord() throws Exception {
        Order order = DeliveryJobsTest.order(2001010, 12700100001L);
        // With orderLogistics null the screen still loads the fee, 6.50元, from the server.
        order.orderLogistics = null;
        LogisticsFeeActivity screen = feeScreen(order);
        StandInRunner.waitFor(() -> text(screen, R.id.txt_logistics_fee).equals("6.50元"));
        screen.findViewById(R.id.txt_logistics_confirm).performClick();
        // The screen finishing marks the end of the dispatch; the record it created is then read
        // back from the store.
        StandInRunner.waitFor(screen::isFinishing);
        assertEquals(0, DeliveryJobsTest.held(12700100001L).get("status").getAsInt());
    }

    // Price change: both prices are needed and must be numbers, the start price at most 500, each at
    // most six characters; a raise goes to audit and the screen asks its caller to reload
    @Test
    public void priceChangeChecks() throws Exception {
        DeliveryJobsTest.order(2001010, 12700100001L);
        // plan is the live array in the settings, so the auditStatus and minPrice checks at the
        // end see what the screen wrote.
        JsonArray plan = DeliveryJobsTest.settings(2001010).getAsJsonArray("plan");
        // The screen gets the first plan entry, parsed as a LogisticScope, plus a count of 0.
        Intent intent = new Intent().putExtra("logisticScope", new Gson().fromJson(plan.get(0), LogisticsInfo.LogisticScope.class)).putExtra("count", 0);
        LogisticsPriceChangeActivity screen = Robolectric.buildActivity(LogisticsPriceChangeActivity.class, intent).setup().get();
        EditText start = (EditText) screen.findViewById(R.id.edit_send_price_level), fee = (EditText) screen.findViewById(R.id.edit_logistics_change_fee);
        // Each case is start price, fee, and the expected toast. They cover an empty start price,
        // an empty fee, the non-number "2o", and 501, one over the 500 limit.
        String[][] cases = {{"", "5", "起送价不能为空"}, {"20", "", "配送费不能为空"}, {"2o", "5", "输入的价格不合法"}, {"501", "5", "起送价不能超过500"}};
        for (String[] c : cases) {
            start.setText(c[0]);
            fee.setText(c[1]);
            screen.findViewById(R.id.txt_logistics_fee_change).performClick();
            // Validation runs within the click, so the latest toast can be read with no wait.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The six-character limit fires while typing, with no click: "1234567" has seven
        // characters.
        fee.setText("1234567");
        assertEquals("输入字符长度不能超过6位", ShadowToast.getTextOfLatestToast());

        // 30 is above the stored minPrice of 20, so the change counts as a raise and the screen
        // asks for confirmation first.
        start.setText("30");
        fee.setText("5");
        screen.findViewById(R.id.txt_logistics_fee_change).performClick();
        StandInRunner.waitFor(() -> dialog() != null);
        assertTrue(shadowOf(dialog()).getMessage().toString().endsWith("上调需审核。确认修改吗？"));
        press(DialogInterface.BUTTON_POSITIVE);
        StandInRunner.waitFor(screen::isFinishing);
        // The result code -2 is what the caller reads as a request to reload.
        assertEquals(-2, shadowOf(screen).getResultCode());
        // After the raise the plan entry has auditStatus 1, and minPrice stays "20": the new price
        // is not applied while it waits for audit.
        assertEquals(1, plan.get(0).getAsJsonObject().get("auditStatus").getAsInt());
        assertEquals("20", plan.get(0).getAsJsonObject().get("minPrice").getAsString());
    }
}
