/*
 * Feeds a list view with Favorable entries, each row showing the entry's type and info text. A new
 * row is inflated only when no convertView is given. Its holder is stored as the view tag, so
 * later calls reuse the already-bound text views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Favorable;

import java.util.ArrayList;
import java.util.List;

public final class AdapterFavorables extends BaseAdapter {
    private List<Favorable> favorables;
    private LayoutInflater inflater;

    public AdapterFavorables(List<Favorable> favorables, Context context) {
        // A null list becomes an empty one, so getCount and getView work before any data is set.
        if (favorables == null) {
            favorables = new ArrayList<>();
        }
        this.favorables = favorables;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setFavorables(List<Favorable> favorables) {
        // The lists are compared by reference, so passing the same list object again after
        // changing it in place does not call notifyDataSetChanged.
        if (this.favorables != favorables) {
            this.favorables = favorables;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        // The list can still become null through setFavorables(null), and the adapter then shows
        // no rows.
        if (this.favorables == null) {
            return 0;
        }
        return this.favorables.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.favorables.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AdapterFavorablesViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (AdapterFavorablesViewHolder) convertView.getTag();
        } else {
            view = this.inflater.inflate(R.layout.order_favorables_item, parent, false);
            holder = new AdapterFavorablesViewHolder(view);
            if (view != null) {
                view.setTag(holder);
            }
        }
        holder.type.setText(this.favorables.get(position).type);
        holder.info.setText(this.favorables.get(position).info);
        return view;
    }
}
