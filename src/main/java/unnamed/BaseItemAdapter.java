/*
 * Builds a row from several binders. obtainView appends each binder's view after any children of
 * its own layout. createViewHolder collects one holder per binder from those trailing children.
 * bindViewHolder hands the item to every binder with its matching holder, so all three rely on the
 * same binder order.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A binder made of binders: its row stacks their views, in order, at the end of its own layout
 * (a vertical LinearLayout when it has none), and binding an item binds every part.
 */
public class BaseItemAdapter extends BaseItemBinder {
    private List<BaseItemBinder> binders = new ArrayList<>();

    public void setBinders(List<BaseItemBinder> binders) {
        this.binders = binders;
    }

    @Override
    public int getLayoutId() {
        // Zero means no layout, so obtainView builds a plain vertical LinearLayout; a subclass may
        // return a layout whose root is a ViewGroup.
        return 0;
    }

    @Override
    public View obtainView(View convertView, Context context) {
        // A recycled view already holds every binder's view, so it is returned without adding
        // more.
        if (convertView != null) {
            return convertView;
        }
        ViewGroup group;
        if (getLayoutId() != 0) {
            group = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            group = layout;
        }
        for (BaseItemBinder binder : binders) {
            group.addView(binder.obtainView(null, context));
        }
        return group;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        ViewGroup group = (ViewGroup) view;
        // The binders' views were appended last. With 2 children from the layout and 3 binders
        // there are 5 children, so the binders start at index 2.
        int first = group.getChildCount() - binders.size();
        CompositeViewHolder holder = new CompositeViewHolder();
        for (int i = 0; i < binders.size(); i++) {
            holder.holders.add(binders.get(i).createViewHolder(group.getChildAt(first + i)));
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, BaseItem item) {
        CompositeViewHolder composite = (CompositeViewHolder) holder;
        // The holder must come from this adapter's createViewHolder; holder i goes to binder i.
        for (int i = 0; i < binders.size(); i++) {
            binders.get(i).bindViewHolder(composite.holders.get(i), item);
        }
    }
}
