/*
 * Shows a vertical list of banner rows. setData rebuilds every row from the given list. Each row's
 * tag holds its BannerData, so the shared onClick can tell the rows apart and opens the banner's
 * page through Navigator.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.phoneview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

import java.util.List;

/**
 * The banners of the store's page, one row each; a tap opens the banner's web page. Hidden when
 * there are none.
 */
public class BannerView extends LinearLayout implements View.OnClickListener {
    /** A banner: its title and the web page it opens. */
    public static class BannerData {
        public String title;
        public String url;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows stack vertically, one per banner.
        setOrientation(VERTICAL);
    }

    public void setData(List<BannerData> banners) {
        // Old rows are removed first, so calling setData again replaces the rows instead of adding
        // to them.
        removeAllViews();
        // Null and empty lists both hide the view; a later non-empty call shows it again.
        setVisibility(banners == null || banners.isEmpty() ? GONE : VISIBLE);
        if (banners != null) {
            for (BannerData banner : banners) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_poi_banner, this, false);
                view.setText(banner.title);
                // The tag is the only link from a row back to its banner for onClick.
                view.setTag(banner);
                view.setOnClickListener(this);
                addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        BannerData banner = (BannerData) v.getTag();
        // The banner's url goes through ApiHost.buildWebUrl before being opened, and the title is
        // passed along with it.
        Navigator.handleUrl(getContext(), ApiHost.buildWebUrl(banner.url), banner.title);
    }
}
