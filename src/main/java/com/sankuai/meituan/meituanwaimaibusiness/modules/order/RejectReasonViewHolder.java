/*
 * Caches the icon and label views of one reject-reason row so the adapter can rebind the row
 * without searching its views again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.widget.ImageView;
import android.widget.TextView;

final class RejectReasonViewHolder {
    final RejectReasonAdapter adapter;

    public ImageView icon;

    public TextView label;

    RejectReasonViewHolder(RejectReasonAdapter adapter) {
        this.adapter = adapter;
    }
}
