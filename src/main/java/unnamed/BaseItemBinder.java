/*
 * Splits the work of one row part into three steps a list runs in order: obtain a view, wrap it in
 * a holder, then bind an item to that holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes and fills one part of a list row: its layout, the holder of its views, and the binding of
 * an item to them.
 */
public abstract class BaseItemBinder {
    public abstract int getLayoutId();

    public abstract BaseViewHolder createViewHolder(View view);

    public abstract void bindViewHolder(BaseViewHolder holder, BaseItem item);

    /** The recycled view, or a new one from the layout. */
    public View obtainView(View convertView, Context context) {
        // The view is inflated without a parent, so its root's layout params are not applied.
        return convertView != null ? convertView : LayoutInflater.from(context).inflate(getLayoutId(), null);
    }
}
