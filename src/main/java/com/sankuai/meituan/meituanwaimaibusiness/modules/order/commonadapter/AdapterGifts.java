/*
 * Shows an order's gift items, one row per item with its name and type description, a count
 * prefixed with "x", and an amount passed through PhoneValidator.formatAmount. Rows are recycled
 * through a view holder kept as the view tag. Each of the three texts is made INVISIBLE rather
 * than GONE when its data is empty, so the row keeps its shape.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderChargeBusiness.OrderGiftItem;

import java.util.List;

import unnamed.PhoneValidator;

public final class AdapterGifts extends BaseAdapter {
    private List<OrderGiftItem> gifts;
    private LayoutInflater inflater;

    public AdapterGifts(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * This only stores the list and does not call notifyDataSetChanged, so rows already on screen
     * refresh only when the caller asks for it.
     */
    public final void setGifts(List<OrderGiftItem> gifts) {
        this.gifts = gifts;
    }

    @Override
    public final int getCount() {
        // A null list, as before setGifts is first called, means no rows.
        if (this.gifts == null) {
            return 0;
        }
        return this.gifts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.gifts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AdapterGiftsViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (AdapterGiftsViewHolder) convertView.getTag();
        } else {
            view = this.inflater.inflate(R.layout.order_gifts_item, null);
            holder = new AdapterGiftsViewHolder(view);
            if (view != null) {
                view.setTag(holder);
            }
        }
        OrderGiftItem gift = this.gifts.get(position);
        // The name text shows if either part has text, and the two parts are joined with no
        // separator.
        if (!TextUtils.isEmpty(gift.name) || !TextUtils.isEmpty(gift.typeDesc)) {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(gift.name + gift.typeDesc);
        } else {
            holder.tvName.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(gift.num)) {
            holder.tvCount.setVisibility(View.INVISIBLE);
        } else {
            // A num of "2" displays as "x2".
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText("x" + gift.num);
        }
        if (TextUtils.isEmpty(gift.amount)) {
            // An empty amount hides the price. Otherwise the amount goes through
            // PhoneValidator.formatAmount.
            holder.tvPrice.setVisibility(View.INVISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(PhoneValidator.formatAmount(gift.amount));
        }
        return view;
    }
}
