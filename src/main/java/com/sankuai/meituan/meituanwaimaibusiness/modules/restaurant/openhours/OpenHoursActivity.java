/*
 * Screen for editing a restaurant's opening hours. It binds its views, registers on EventBus, and
 * hands setup, refresh, saving and back navigation to OpenHoursController. The hours list is shown
 * through an AdapterOpenHours that calls back into setAddButtonVisible. When either delivery check
 * passes, it also shows a delivery time row, loads the shipping time through LogisticsApi and
 * fills in that row in parseDeliveryTime. A RefreshEvent or a PoiInfoChangedEvent hides the
 * progress indicator, and a PoiInfoChangedEvent also closes the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PoiInfoChangedEvent;
import unnamed.RefreshEvent;

public class OpenHoursActivity extends BaseBackActionBarActivity {

    @InjectView(R.id.tv_open_day_desc)
    TextView mTxtOpenDay;
    @InjectView(R.id.list_open_hours)
    ListView mListOpenHours;
    @InjectView(R.id.btn_add_open_hour)
    Button mBtnAddOpenHour;
    @InjectView(R.id.ll_delivery_time)
    LinearLayout mLlDeliveryTime;
    @InjectView(R.id.tv_delivery_time)
    TextView mDeliveryTime;
    @InjectView(R.id.txt_delivery_time_modify_desc)
    TextView txtDeliveryTimeModifyDesc;
    final String FRAG_TAG_TIME_PICKER = "timePickerDialogFragment";
    /**
     * Seven flags, all false until something sets them.
     */
    boolean[] mOpenDays = new boolean[7];
    String mTime;
    SimpleDateFormat mSdf = new SimpleDateFormat("HH:mm");
    JSONArray mTimeArray;
    AdapterOpenHours mAdapter;

    ArrayList<ArrayList<TimeRange>> mOpenHours;
    public ArrayList<TimeRange> mDeliveryTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_hours);
        // Views are injected before the delivery row below is touched; the EventBus registration
        // here is matched by unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        OpenHoursController.init(this);

        if (PoiDeliveryUtils.isDispatchDelivery() || PoiDeliveryUtils.isShippingTimeXEnabled()) {
            mLlDeliveryTime.setVisibility(View.VISIBLE);
            getDeliveryTime();

            // The dispatch text wins whenever dispatch delivery is on, even if the other check
            // also passes.
            if (!PoiDeliveryUtils.isDispatchDelivery()) {
                txtDeliveryTimeModifyDesc.setText(getString(R.string.delivery_time_modify_express));

            } else {
                txtDeliveryTimeModifyDesc.setText(getString(R.string.delivery_time_modify_dispatch));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground, not only after creation.
        OpenHoursController.refresh(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshEvent refreshEvent) {
        hideProgress();
    }

    public void onEventMainThread(PoiInfoChangedEvent poiInfoChangedEvent) {
        hideProgress();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not run and leaving
        // is left to goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OpenHoursController.goBack(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_save) {
            // Hours are collected from the screen first, then passed to saveHours.
            OpenHoursController.saveHours(this, OpenHoursController.collectHours(this));
            return true;
        } else if (id == android.R.id.home) {
            OpenHoursController.goBack(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_clear)
    void clickOpenDay() {
        OpenHoursController.showOpenDayPicker(this);
    }

    /**
     * Takes a View visibility constant, such as 0 for VISIBLE or 8 for GONE.
     */
    void setAddButtonVisible(int visible) {
        mBtnAddOpenHour.setVisibility(visible);
    }

    private void getDeliveryTime() {
        LogisticsApi.getLogisticsShippingTime(new DeliveryTimeCallback(this));
    }

    final void parseDeliveryTime(Object response) {
        // A parse failure is logged and leaves mDeliveryTimes at its previous value, because the
        // assignment is the last step in the try block.
        try {
            JSONObject obj = new JSONObject(response.toString());
            String shippingTime = obj.optString("logisticsShippingTime");
            mDeliveryTimes = OpenHoursUtil.parseTimeRanges(shippingTime);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is rewritten only for a non-empty result, so an empty or failed parse keeps
        // whatever the text view already shows.
        if (mDeliveryTimes != null && mDeliveryTimes.size() > 0) {

            String times = OpenHoursUtil.formatTimeRanges(mDeliveryTimes);
            // The formatted ranges fill the placeholder in the delivery_time string resource.
            String format = String.format(getString(R.string.delivery_time), times);
            mDeliveryTime.setText(format);
        }
    }

}
