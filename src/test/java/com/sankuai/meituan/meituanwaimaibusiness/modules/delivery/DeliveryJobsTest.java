package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.google.gson.JsonObject;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderLogisticsViewBinder;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(StandInRunner.class)
public class DeliveryJobsTest {
    private Activity host;

    @Before
    public void setUp() {
        MapsInitializer.setNetworkEnable(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs in to the store and reads its order as the order sync gives it. */
    static Order order(long poiId, long viewId) throws Exception {
        Accounts.logIn("wj_kaoya", "Ky246813", poiId);
        return Order.createFromJSON(new JSONObject(Accounts.get("api/order/v5/detail", "wmPoiId", String.valueOf(poiId), "orderViewId", String.valueOf(viewId))));
    }

    static JsonObject held(long viewId) {
        return StandInRunner.server().store.find("orders", "wm_order_id_view", String.valueOf(viewId)).getAsJsonObject("logistics");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The logistics row of the order's card, bound as the order list binds it. */
    private View card(OrderListAdapter adapter, View old) {
        OrderLogisticsViewBinder binder = new OrderLogisticsViewBinder();
        View row = binder.obtainView(old, host);
        binder.bindViewHolder(binder.createViewHolder(row), adapter.createViewItem(0));
        return row;
    }

    // J21: platform dispatch from the card, its cancel, then self delivery
    @Test
    public void sendsAnOrderToDeliveryPlatformOrSelf() throws Exception {
        Order order = order(2001009, 12700090001L);
        OrderListAdapter adapter = new OrderListAdapter(host, "OrderLogisticsFragment", false);
        adapter.setOrders(Collections.singletonList(order));
        View row = card(adapter, null);
        assertEquals("发起配送", text(row, R.id.id_order_logistics_delivery));
        row.findViewById(R.id.id_order_logistics_delivery).performClick();
        StandInRunner.waitFor(() -> order.orderLogistics.status == 0);
        assertEquals("1001", held(12700090001L).get("code").getAsString());
        row = card(adapter, row);
        assertEquals("等待配送员接单", text(row, R.id.id_logistics_status_desc));
        assertEquals(View.GONE, row.findViewById(R.id.id_order_logistics_delivery).getVisibility());

        row.findViewById(R.id.id_order_logistics_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRunner.waitFor(() -> order.orderLogistics.status == 100);
        row = card(adapter, row);
        assertEquals("已取消配送", text(row, R.id.id_logistics_status_desc));
        assertEquals("重发配送", text(row, R.id.id_order_logistics_delivery));

        Order own = order(2001008, 12700080001L);
        adapter.setOrders(Collections.singletonList(own));
        row = card(adapter, row);
        assertEquals("我已自行配送", text(row, R.id.id_order_logistics_self));
        row.findViewById(R.id.id_order_logistics_self).performClick();
        StandInRunner.waitFor(() -> own.orderLogistics.status == 20);
        assertEquals("0000", held(12700080001L).get("code").getAsString());
        assertEquals("商家已发货", text(card(adapter, row), R.id.id_logistics_status_desc));
    }
}
