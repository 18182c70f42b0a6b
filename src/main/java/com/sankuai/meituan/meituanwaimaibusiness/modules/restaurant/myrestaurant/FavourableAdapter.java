/*
 * Shows each promotion's name in a TextView row, using the list it was given as it is, without
 * copying it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.Activity;

import java.util.List;

/**
 * The rows of the store's promotions, by name.
 */
final class FavourableAdapter extends BaseAdapter {
    private final Context context;
    private final List<Activity> activities;

    FavourableAdapter(Context context, List<Activity> activities) {
        this.context = context;
        this.activities = activities;
    }

    Activity getActivityAt(int position) {
        // Returns null for a null list or a position at or past the end, for example position 3 of
        // a three-item list; negative positions go straight to List.get.
        return activities == null || position >= activities.size() ? null : activities.get(position);
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivityAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView, and a recycled row only gets a new label; for
        // positions below getCount the lookup below is never null.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_favourable, parent, false));
        view.setText(getActivityAt(position).getName());
        return view;
    }
}
