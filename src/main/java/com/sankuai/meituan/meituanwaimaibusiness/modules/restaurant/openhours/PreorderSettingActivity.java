/*
 * Screen for preorder settings: a switch for orders outside opening hours, and a list of eight
 * days from today through day seven, from which one unbroken range of preorder days is chosen.
 * init fills the screen from PoiPrebook and PoiInfo cached in PreferenceStore. onStart then
 * fetches a fresh prebook from api/poi/prebook and redraws. ToggleDateClickListener rewrites
 * mPreOrderStart and mPreOrderEnd and then calls saveSetting. After each save attempt,
 * setPreOrderRange reloads the range from the stored PoiInfo and rebuilds the day list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiPrebook;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.AdApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jraf.android.backport.switchwidget.Switch;

import unnamed.PreferenceStore;
import unnamed.ToastUtil;

public class PreorderSettingActivity extends BaseBackActionBarActivity {

    /**
     * Current prebook state; init makes it non-null, and each successful fetch with a non-null
     * payload replaces it.
     */
    PoiPrebook mPoiPrebook;
    private TextView mPreOrderHintTv;
    TextView mPreOrderOutHoursDesTxt;
    Switch mPreOrderOutSupportSwitch;
    /**
     * Labels for day offsets 0 to 7; a label's index is the day number held in mPreOrderStart and
     * mPreOrderEnd.
     */
    private static final String[] DATE = new String[]{"当天 (第0天)", "明天 (第1天)", "后天 (第2天)",
            "第3天", "第4天", "第5天", "第6天", "第7天"};
    private TextView mPreOrderChooseHintTv;
    private ListView mListView;
    private PreorderDateAdapter mPreOrderDateAdapter;
    List<PreorderDate> mPreOrderDates = new ArrayList<PreorderDate>();
    private View mHeaderView;
    private View mFooterView;
    /**
     * Inclusive bounds of the selected day range as indices into DATE. Both -1 means nothing is
     * selected, which saveSetting rejects.
     */
    int mPreOrderStart;
    int mPreOrderEnd;
    private View mPreOrderChooseHintLayout;
    private android.view.View.OnClickListener clickListener = new HintClickListener(this);

    /**
     * Colors the first case-insensitive occurrence of substring inside string with red_100. The
     * span is placed by index, so substring must occur in string.
     */
    private SpannableString getSpannableString(String string, String substring) {
        int color = getResources().getColor(R.color.red_100);
        int start = string.toLowerCase().indexOf(substring.toLowerCase());
        int length = substring.length();
        SpannableString s = new SpannableString(string);
        s.setSpan(new ForegroundColorSpan(color), start, start + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    private void init() {
        setContentView(R.layout.preorder_setting_listview);
        mListView = (ListView) findViewById(R.id.listview);
        mHeaderView = View.inflate(this, R.layout.preorder_setting_header, null);
        mFooterView = View.inflate(this, R.layout.preorder_setting_footer, null);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mHeaderView, null, false);
        mListView.addFooterView(mFooterView, null, false);
        mPreOrderDateAdapter = new PreorderDateAdapter(this, this);
        mListView.setAdapter(mPreOrderDateAdapter);

        mPreOrderOutSupportSwitch = (Switch) mHeaderView.findViewById(R.id.preorder_out_hours_support_switch);
        mPreOrderOutSupportSwitch.setOnCheckedChangeListener(new OpenSwitchListener(this));
        mPreOrderOutHoursDesTxt = (TextView) mHeaderView.findViewById(R.id.preorder_out_hours_des_txt);
        mPreOrderHintTv = (TextView) mHeaderView.findViewById(R.id.preorder_hint_tv);
        mPreOrderHintTv.setOnClickListener(clickListener);
        mPreOrderHintTv.setText(getSpannableString(getString(R.string.preorder_hint), getString(R.string.preorder_set_hint)));
        mPreOrderChooseHintLayout = mHeaderView.findViewById(R.id.preorder_choose_hint_ly);
        mPreOrderChooseHintTv = (TextView) mFooterView.findViewById(R.id.preorder_choose_hint);
        mPreOrderChooseHintTv.setOnClickListener(clickListener);
        mPreOrderChooseHintTv.setText(getSpannableString(getString(R.string.preorder_choose_hint), getString(R.string.preorder_set_hint)));


        // A missing cached prebook is replaced by an empty one so updateView and the switch
        // handlers can dereference it.
        mPoiPrebook = PreferenceStore.getInstance().get(PoiPrebook.class);
        if (mPoiPrebook == null) {
            mPoiPrebook = new PoiPrebook();
        }
        updateView();
        PoiInfo poi = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poi == null) {
            return;
        }
        // Day selection is shown only when showReserveDayFlag is 1; otherwise the day rows are
        // cleared and the choose hint, dividers and footer are removed. Without a cached PoiInfo
        // neither branch runs.
        if (poi.showReserveDayFlag == 1) {
            setPreOrderRange();
        } else {
            mPreOrderDateAdapter.clear();
            mPreOrderChooseHintLayout.setVisibility(View.GONE);
            mListView.setDividerHeight(0);
            mListView.removeFooterView(mFooterView);
        }
    }

    final void saveSetting() {

        // The range is -1/-1 when no day is selected; saving is then refused with a toast and no
        // request is sent.
        if ((mPreOrderStart == -1 && mPreOrderEnd == -1)) {
            ToastUtil.show(this, "您至少选择某一天或相邻几天（不能隔天）");
            return;
        }
        showProgress("正在保存");
        AdApi.updatePoiInfo(new SaveSettingListener(this),
                toString(),
                new PoiInfoListener(this) {
                    // On failure the day list is rebuilt from the stored PoiInfo, so the unsaved
                    // selection on screen is reverted.
                    @Override
                    public void onError(VolleyError volleyError) {
                        ToastUtil.show(PreorderSettingActivity.this, "保存失败");
                        setPreOrderRange();
                        PreorderSettingActivity.this.hideProgress();
                    }

                    @Override
                    public void onSuccess(JsonResponse<PoiInfo> response) {
                        // Base handling runs before the range is reread from the store.
                        super.onSuccess(response);
                        setPreOrderRange();
                        PreorderSettingActivity.this.hideProgress();
                    }
                });
    }

    /**
     * Rebuilds all eight day entries, marking index i selected when mPreOrderStart <= i <=
     * mPreOrderEnd. A range of 1 to 3 checks days 1, 2 and 3, and -1/-1 checks none. Does nothing
     * when no PoiInfo is cached.
     */
    private void setPreOrderChecked() {
        PoiInfo poi = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poi == null) {
            return;
        }
        if (mPreOrderDates != null) {
            mPreOrderDates.clear();
        }
        for (int i = 0; i < DATE.length; i++) {
            PreorderDate preorderDate = new PreorderDate(this);
            preorderDate.label = DATE[i];
            preorderDate.selected = (i >= mPreOrderStart && i <= mPreOrderEnd);
            mPreOrderDates.add(preorderDate);
        }
        mPreOrderDateAdapter.setDates(mPreOrderDates);
    }

    final void setPreOrderRange() {
        PoiInfo poi = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poi == null) {
            return;
        }
        String acrossDay = poi.acrossDay;
        if (TextUtils.isEmpty(acrossDay)) {
            mPreOrderStart = 0;
            mPreOrderEnd = 0;
        } else {
            // acrossDay has the form "start:end", so "1:3" gives start 1 and end 3; an empty value
            // means today only, 0 to 0.
            String[] split = acrossDay.split(":");
            mPreOrderStart = Integer.parseInt(split[0]);
            mPreOrderEnd = Integer.parseInt(split[1]);
        }
        setPreOrderChecked();
    }

    final void updateView() {
        if (mPoiPrebook != null) {
            // close_switch 1 checks the switch, and the matching on or off description is shown
            // with full-width colons and commas replaced by ASCII ones. An empty description
            // leaves the previous text in place.
            boolean on = mPoiPrebook.close_switch == 1;
            mPreOrderOutSupportSwitch.setChecked(on);

            String on_text = null;
            if (on) {
                on_text = mPoiPrebook.close_on_text;
            } else {
                on_text = mPoiPrebook.close_off_text;
            }
            if (!TextUtils.isEmpty(on_text)) {
                if (on_text.contains("：")) {
                    on_text = on_text.replace("：", ":");
                }
                if (on_text.contains("，")) {
                    on_text = on_text.replace("，", ",");
                }
                mPreOrderOutHoursDesTxt.setText(on_text);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.openhours_activity_menu, menu);
        // From Honeycomb on, the done item gets a click listener here; older versions handle it in
        // onOptionsItemSelected instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MenuItem menuItem = menu.findItem(R.id.menu_main_done_ll);
            if (menuItem != null) {
                menuItem.setOnMenuItemClickListener(new MenuItemClickListener(this));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered under the update and prebook keys.
        RequestManager.getInstance().cancelRequests("api/poi/v5/update/v7");
        RequestManager.getInstance().cancelRequests("api/poi/prebook");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The done item always consumes the event; only below Honeycomb does it also open
            // OpenHoursActivity.
            if (item.getItemId() == R.id.menu_main_done_ll) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    startActivity(new Intent(this, OpenHoursActivity.class));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches the prebook on every start. On success it replaces mPoiPrebook, redraws and
        // caches the result, while a null payload changes nothing. Errors show a toast with the
        // Volley message.
        showProgress("正在更新...");
        String toString = toString();
        String baseUrl = ApiHost.getBaseUrl();
        BaseListener<PoiPrebook> listener = new BaseListener<PoiPrebook>(this) {
            @Override
            public void onError(VolleyError volleyError) {
                PreorderSettingActivity.this.hideProgress();
                PreorderSettingActivity.this.showToast("获取信息失败:" + volleyError.getMessage());
            }

            @Override
            public void onSuccess(JsonResponse<PoiPrebook> response) {
                PreorderSettingActivity.this.hideProgress();
                PoiPrebook poiPrebook = response.data;
                if (poiPrebook != null) {
                    mPoiPrebook = poiPrebook;
                    updateView();
                    PreferenceStore.getInstance().put(poiPrebook);
                }
            }
        };
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("appType", 4 + "");
        Request request = new JsonRequest(baseUrl + "api/poi/prebook", PoiPrebook.class)
                .addParam(hashMap)
                .setListener(listener).setTag(toString);

        RequestManager.getInstance().sendRequest(request);
    }
}
