/*
 * Binds a list of picture URLs to fixed-size NetworkImageViews for a grid of comment pictures;
 * setImageUrls swaps the list and redraws, and a null list means no cells.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.ImageLoaders;

import java.util.List;

import unnamed.DisplayUtils;

/**
 * A comment's pictures, loaded by their addresses.
 */
final class CommentImageAdapter extends BaseAdapter {
    private final Context context;
    private List<String> urls;

    CommentImageAdapter(Context context, int count) {
        this.context = context;
    }

    void setImageUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only new cells get the square size and the
        // placeholder images.
        NetworkImageView view = (NetworkImageView) convertView;
        if (view == null) {
            view = new NetworkImageView(context);
            int size = DisplayUtils.dip2px(context, 80);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setDefaultImageResId(R.drawable.default_poi_square_img);
            view.setErrorImageResId(R.drawable.default_poi_square_img);
        }
        // Called on every bind, even for a recycled view, so the cell switches to this position's
        // URL instead of keeping the previous one; the same image shows while loading and on
        // failure.
        view.setImageUrl(urls.get(position), ImageLoaders.getImageLoader());
        return view;
    }
}
