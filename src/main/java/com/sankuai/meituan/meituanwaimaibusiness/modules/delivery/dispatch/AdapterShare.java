/*
 * Lists resolved activities, each row showing the label and icon that packageManager loads for one
 * ResolveInfo. Rows are recycled through a holder kept in the view tag. infos, inflater and
 * packageManager must be set before the list asks for counts or views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;

import java.util.ArrayList;

public final class AdapterShare extends BaseListAdapter {
    private LayoutInflater inflater;
    private ArrayList<ResolveInfo> infos;
    private PackageManager packageManager;

    @Override
    public final int getCount() {
        return infos.size();
    }

    @Override
    public final Object getItem(int i) {
        return infos.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        final AdapterShare$ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (AdapterShare$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_dialog_share, parent, false);
            viewHolder = new AdapterShare$ViewHolder(convertView);
            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        }

        ResolveInfo resolveInfo = infos.get(i);
        // Label and icon are loaded again on every bind, so a recycled row always shows the entry
        // at position i.
        viewHolder.title.setText(resolveInfo.loadLabel(packageManager).toString());
        viewHolder.icon.setImageDrawable(resolveInfo.loadIcon(packageManager));
        return convertView;
    }
}
