/*
 * Item-click handler for FavourableActivity's list: it maps the tapped row to an adapter item and
 * passes that item's detail URL, wrapped by ApiHost.buildWebUrl, to Navigator.handleUrl.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.Activity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

final class FavourableItemClickListener implements AdapterView.OnItemClickListener {

    final FavourableActivity activity;

    FavourableItemClickListener(FavourableActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions count header views, so their count is subtracted first. With one header,
        // position 3 reads item 2, and the header itself gives -1, which is ignored.
        int relativePosition = position - activity.mActivities.getHeaderViewsCount();
        if (relativePosition < 0 || activity.mAdapter == null || activity.mAdapter.getActivityAt(relativePosition) == null) {
            return;
        }
        Activity item = activity.mAdapter.getActivityAt(relativePosition);
        Navigator.handleUrl(activity, ApiHost.buildWebUrl(item.getDetailUrl()), null);
    }
}
