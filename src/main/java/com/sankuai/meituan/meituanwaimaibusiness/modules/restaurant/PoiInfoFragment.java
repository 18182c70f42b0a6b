/*
 * onStart shows the stored PoiInfo at once, registers a PoiInfoObserver for later changes, and
 * posts message 1 to the PoiInfoHandler after 300 ms. onStop removes both that message and the
 * observer, so neither is left behind after the fragment stops. showPoiInfo fills the views from
 * one PoiInfo, parsing its banners and entries from JSON strings with Gson.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.BannerView;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.EntryItem;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.PoiActIconView;

import java.util.ArrayList;
import java.util.Observer;

import unnamed.PreferenceStore;

/**
 * The store as its customers see it: name, status, promotion icons, banners, entries and today's
 * sales remark. It follows the stored PoiInfo and asks for a sync while shown.
 */
public class PoiInfoFragment extends BaseFragment {
    /**
     * The PoiInfo read from the store at start; it is null when nothing is stored yet.
     */
    PoiInfo poiInfo;
    private final Handler handler = new PoiInfoHandler(this);
    private Observer observer;
    private TextView mTvName;
    private TextView mTvStatus;
    private PoiActIconView mActIcons;
    private BannerView mBanner;
    private LinearLayout mLlEntries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_info, container, false);
        mTvName = (TextView) view.findViewById(R.id.tv_poi_info_name);
        mTvStatus = (TextView) view.findViewById(R.id.tv_poi_info_status);
        mActIcons = (PoiActIconView) view.findViewById(R.id.ll_poi_info_act);
        mBanner = (BannerView) view.findViewById(R.id.banner_poi_info);
        mLlEntries = (LinearLayout) view.findViewById(R.id.ll_poi_info_entries);
        view.findViewById(R.id.tv_sales_remark).setOnClickListener(new SalesRemarkClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read before the observer is registered, so the stored data shows even if no change ever
        // arrives.
        poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        if (poiInfo != null) {
            showPoiInfo(poiInfo);
        }
        observer = new PoiInfoObserver(this);
        PreferenceStore.getInstance().registerObserver(PoiInfo.class, observer);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(1);
        PreferenceStore.getInstance().unregisterObserver(PoiInfo.class, observer);
    }

    void showPoiInfo(PoiInfo info) {
        // Returns quietly when the fragment has no view, as before onCreateView or after
        // onDestroyView, so late callbacks touch no views.
        if (getView() == null) {
            return;
        }
        mTvName.setText(info.poiName);
        mTvStatus.setText(info.statusDesc);
        mActIcons.setData(info, -1);
        Gson gson = new Gson();
        // A null or empty banners string gives null, which is passed to setData as is. Otherwise
        // the JSON array is parsed into BannerData items using the type that BannerDataListType
        // supplies.
        ArrayList<BannerView.BannerData> banners = TextUtils.isEmpty(info.banners) ? null
                : gson.<ArrayList<BannerView.BannerData>>fromJson(info.banners, new BannerDataListType(this).getType());
        mBanner.setData(banners);
        ArrayList<EntryItem> entries = TextUtils.isEmpty(info.entries) ? null
                : gson.<ArrayList<EntryItem>>fromJson(info.entries, new EntryItemListType(this).getType());
        // Old entry views are removed first, so showing new info replaces the list instead of
        // adding to it.
        mLlEntries.removeAllViews();
        if (entries != null) {
            for (EntryItem entry : entries) {
                // Inflated against mLlEntries but not attached, so the layout params fit that
                // container and addView attaches the view exactly once.
                TextView item = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_poi_entry, mLlEntries, false);
                item.setText(entry.title);
                // Each view gets its own listener holding its entry, so a click opens that entry's
                // page.
                item.setOnClickListener(new EntryClickListener(this, entry));
                mLlEntries.addView(item);
            }
        }
    }
}
