/*
 * Adds the PoiInfoFragment once, then on every onStart clears and rebuilds the rows from the
 * PoiInfo in PreferenceStore, so edits saved on the screens it opens show on return. addRow
 * inflates each row with a fixed view id, a label, a value and a click listener built on this
 * activity. The methods at the end each open one setting's screen, a screen named by a class
 * string, or a web page built by ApiHost from a path. The pre-order and hybrid delivery rows
 * appear only when their checks pass.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.Delivery;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.EditBulletinActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiInfoFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours.OpenHoursActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours.OpenHoursUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours.PreorderSettingActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus.PoiStatusActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.PreferenceStore;

/**
 * The store hub: the store as its customers see it (PoiInfoFragment), then one row per setting of
 * the stored PoiInfo, each opening the screen or page that changes it.
 */
public class RestaurantActivity extends BaseBackActionBarActivity {
    private ViewGroup mRows;
    PoiInfo mPoiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        mRows = (ViewGroup) findViewById(R.id.ll_restaurant_rows);
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_poi_info, new PoiInfoFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPoiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // Old rows are removed first; with no stored PoiInfo the list stays empty, so no row
        // action can run without mPoiInfo.
        mRows.removeAllViews();
        if (mPoiInfo == null) {
            return;
        }
        addRow(R.id.ll_restaurant_status, "营业状态", mPoiInfo.statusDesc, new RestaurantStatusClickListener(this));
        addRow(R.id.ll_restaurant_notice, "门店公告", mPoiInfo.bulletin, new EditNoticeClickListener(this));
        addRow(R.id.ll_restaurant_phone, "餐厅电话", TextUtils.join(", ", phones()), new UpdatePhoneClickListener(this));
        addRow(R.id.ll_restaurant_time, "营业时间", OpenHoursUtil.extractFirstDayHours(mPoiInfo.shippingTime), new UpdateTimeClickListener(this));
        if (PoiDeliveryUtils.isNeedPre()) {
            // The colon in acrossDay becomes 天至第: 1:3 reads 第1天至第3天, and an empty value shows as
            // 第0天至第0天.
            String days = TextUtils.isEmpty(mPoiInfo.acrossDay) ? "0:0" : mPoiInfo.acrossDay;
            addRow(R.id.ll_restaurant_prebook, "预订单设置", "第" + days.replace(":", "天至第") + "天", new PreBookClickListener(this));
        }
        int activities = mPoiInfo.activities == null ? 0 : mPoiInfo.activities.size();
        // A missing list counts as 0, giving 0个活动.
        addRow(R.id.ll_restaurant_activities, "门店活动", activities + "个活动", new RestaurantActivitiesClickListener(this));
        Delivery delivery = PoiDeliveryUtils.getDelivery();
        addRow(R.id.ll_restaurant_logistic, "配送设置", delivery == null ? null : delivery.name, new LogisticClickListener(this));
        // Rows with no value pass null, which TextView.setText shows as empty.
        addRow(R.id.ll_restaurant_qualification, "资质上传", null, new QualificationClickListener(this));
        addRow(R.id.ll_merchant_protocol, "商家合作协议", null, new MerchantProtocolClickListener(this));
        addRow(R.id.ll_logistic_protocol, "配送服务协议", null, new LogisticProtocolClickListener(this));
        // Shown only when two or more delivery kinds are in use, as PoiInfo.isHybridLogistic
        // counts them.
        if (mPoiInfo.isHybridLogistic()) {
            addRow(R.id.ll_hybrid_protocol, "混合配送协议", null, new HybridProtocolClickListener(this));
        }
    }

    private void addRow(int id, String label, String value, View.OnClickListener listener) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_restaurant_row, mRows, false);
        // Fixed ids let other code find a row even though the rows are rebuilt on every onStart.
        row.setId(id);
        ((TextView) row.findViewById(R.id.tv_row_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_row_value)).setText(value);
        row.setOnClickListener(listener);
        mRows.addView(row);
    }

    /** The store's phones (callCenter, a JSON array). */
    ArrayList<String> phones() {
        // Needs mPoiInfo to be set; a fresh list is built on every call.
        ArrayList<String> phones = new ArrayList<String>();
        try {
            // An empty callCenter parses as [], giving no phones; for ["123","456"] the row shows
            // 123, 456. On malformed text the error is logged and whatever was read before it is
            // returned, which is nothing if the array itself fails to parse.
            JSONArray array = new JSONArray(TextUtils.isEmpty(mPoiInfo.callCenter) ? "[]" : mPoiInfo.callCenter);
            for (int i = 0; i < array.length(); i++) {
                phones.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phones;
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    private void openPage(String path, String title) {
        // The title is passed as given and the host comes from ApiHost, so the web rows below
        // differ only in path and title.
        Navigator.handleUrl(this, ApiHost.buildWebUrl(path), title);
    }

    void editNotice() {
        open(EditBulletinActivity.class);
    }

    void updatePhone() {
        // The current phones go to RestaurantPhoneListActivity under the key phonelist.
        startActivity(new Intent(this, RestaurantPhoneListActivity.class).putStringArrayListExtra("phonelist", phones()));
    }

    void updateTime() {
        open(OpenHoursActivity.class);
    }

    void intentPreBook() {
        open(PreorderSettingActivity.class);
    }

    void intentRestaurantStatus() {
        open(PoiStatusActivity.class);
    }

    void intentRestaurantActivities() {
        open(FavourableActivity.class);
    }

    void intentLogistic() {
        // Named by a class string, so the target is not referenced at compile time; a wrong name
        // fails only when this call runs.
        startActivity(new Intent().setClassName(this, "com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage.DeliveryManageActivity"));
    }

    void uploadQualification() {
        openPage("v2/poi/qualification", "资质上传");
    }

    void intentMerchantProtocl() {
        openPage("v2/poi/protocol/merchant", "商家合作协议");
    }

    void intentLogisticProtocl() {
        openPage("v2/poi/protocol/logistics", "配送服务协议");
    }

    void intentHybridProtocl() {
        openPage("v2/poi/protocol/hybrid", "混合配送协议");
    }
}
