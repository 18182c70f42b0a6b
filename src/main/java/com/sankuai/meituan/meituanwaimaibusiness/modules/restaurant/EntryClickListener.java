/*
 * A click turns the entry's url into a full web address with ApiHost.buildWebUrl and passes it,
 * with the entry's title, to Navigator.handleUrl. That method opens http and https links in the
 * web screen and hands other schemes to an outside app.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview.EntryItem;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

/**
 * An entry of the store's page opens its web page.
 */
final class EntryClickListener implements View.OnClickListener {
    final PoiInfoFragment fragment;
    final EntryItem item;

    EntryClickListener(PoiInfoFragment fragment, EntryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Navigator.handleUrl(fragment.getActivity(), ApiHost.buildWebUrl(item.url), item.title);
    }
}
