/*
 * Shows a store's order totals for one day picked on a calendar. onCreate binds the views, routes
 * calendar taps to loadData and loads the current day. loadData remembers the time, shows progress
 * and requests that day's stats; PoiStatCallback then fills the views through setData or closes
 * the screen. mTime carries the shown day to goOrderList, and onDestroy cancels pending requests
 * under the statistics path.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.account.model.PoiStat;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderListActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.StatisticsApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard.CalendarCard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.DisplayUtils;

/**
 * 概况.
 */
public class PoiStatActivity extends BaseBackActionBarActivity {

    @InjectView(R.id.calendar)
    CalendarCard mCalendar;

    @InjectView(R.id.tv_total_order_count)
    TextView mTvTotalCount;

    @InjectView(R.id.tv_total_order_amount)
    TextView mTvTotalAmount;

    @InjectView(R.id.tv_online_order_count)
    TextView mTvOnlineCount;

    @InjectView(R.id.tv_online_order_amount)
    TextView mTvOnlineAmount;

    @InjectView(R.id.tv_offline_order_count)
    TextView mTvOfflineCount;

    @InjectView(R.id.tv_offline_order_amount)
    TextView mTvOfflineAmount;

    @InjectView(R.id.tv_order_list)
    TextView mTvOrderList;

    /**
     * Epoch milliseconds of the last requested day, set before each request and read by
     * goOrderList.
     */
    long mTime;

    /**
     * Keeps only the date part, with a four-digit year and two-digit month and day, so any moment
     * within a day requests the same day's stats.
     */
    SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

    private static final ArrayList<String> URI_PREFIX = new ArrayList<String>(Arrays.asList(
            "imeituan", "tel", "geo", "mailto"));

    /**
     * Last parsed stats, written by PoiStatCallback; it is null after a parse failure, just before
     * the activity finishes.
     */
    PoiStat mPoiStat;

    private void init() {
        mCalendar.setOnCellItemClick(new CalendarCellClickListener(this));
    }

    /**
     * Called for the initial load and for each calendar tap; the progress shown here is hidden by
     * PoiStatCallback on both success and error.
     */
    final void loadData(long time) {
        showProgress("正在获取营业信息");
        mTime = time;
        StatisticsApi.fetchPoiStat(mSdf.format(time), new PoiStatCallback(this));
    }

    /**
     * Counts are set as plain text. The total amount is passed as received and sized 16 and 24.
     * The online and offline amounts get two spaces and their share text appended, and are then
     * sized 10 and 12.
     */
    final void setData(PoiStat poiStat) {
        mTvTotalCount.setText(String.valueOf(poiStat.totalCount));
        setOrderAmoutUI(this, poiStat.totalAmount, mTvTotalAmount, 16, 24);
        mTvOnlineCount.setText(poiStat.onlineCount + "  占" + poiStat.onlineCountPercent);
        setOrderAmoutUI(this, poiStat.onlineAmount + "  占" + poiStat.onlineAmountPercent, mTvOnlineAmount, 10, 12);
        mTvOfflineCount.setText(poiStat.offlineCount + "  占" + poiStat.offlineCountPercent);
        setOrderAmoutUI(this, poiStat.offlineAmount + "  占" + poiStat.offlineAmountPercent, mTvOfflineAmount, 10, 12);
        // A day with zero orders hides the order-list link, so goOrderList cannot be reached from
        // it.
        mTvOrderList.setVisibility(poiStat.totalCount > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_order_list)
    void goOrderList() {
        Intent intent = new Intent(this, OrderListActivity.class);
        // The extra "time" is the epoch milliseconds of the last requested day, not of the current
        // moment.
        intent.putExtra("time", mTime);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_poi_stat);
        // Views must be bound before init, which dereferences mCalendar.
        ButterKnife.inject(this);

        init();
        Date date = new Date();
        long time = date.getTime();
        loadData(time);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests("api/order/v5/statistics");
        super.onDestroy();
    }

    /**
     * Sizes a leading ￥ or ¥ at first and everything after it at last, both through
     * DisplayUtils.toPixelSize. Other text is set unchanged. amout must not be null, and an empty
     * string takes the plain branch.
     */
    public void setOrderAmoutUI(Context context, String amout, TextView target, int first, int last) {
        // Only the first character is checked, and either the full-width or the normal yen sign
        // counts.
        if (amout.startsWith("￥") || amout.startsWith("¥")) {
            SpannableStringBuilder orderAmount = new SpannableStringBuilder(amout);
            // Example: "￥12.50" with first 16 and last 24 gets the sign at index 0 sized 16
            // (converted to pixels) and characters 1 through 6 sized 24.
            orderAmount.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, first)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            orderAmount.setSpan(new AbsoluteSizeSpan(DisplayUtils.toPixelSize(context, last)), 1, amout.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            target.setText(orderAmount);
        }else {
            target.setText(amout);
        }
    }
}
