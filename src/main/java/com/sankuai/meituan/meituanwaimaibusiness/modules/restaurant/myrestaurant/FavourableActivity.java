/*
 * Reads the stored PoiInfo once in onCreate and lists its promotions through FavourableAdapter, so
 * changes made while this screen is open show only when the screen is created again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;

import unnamed.PreferenceStore;

/**
 * The store's promotions (the stored PoiInfo's activities); a tap opens a promotion's page.
 */
public class FavourableActivity extends BaseBackActionBarActivity {
    ListView mActivities;
    FavourableAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourable);
        mActivities = (ListView) findViewById(R.id.list_activities);
        TextView empty = (TextView) findViewById(R.id.tv_activities_empty);
        mActivities.setEmptyView(empty);
        PoiInfo poiInfo = PreferenceStore.getInstance().get(PoiInfo.class);
        // A missing PoiInfo or activities list gives a null list, which the adapter counts as zero
        // rows, so the empty text set above is shown instead.
        mAdapter = new FavourableAdapter(this, poiInfo == null ? null : poiInfo.activities);
        mActivities.setAdapter(mAdapter);
        mActivities.setOnItemClickListener(new FavourableItemClickListener(this));
    }
}
