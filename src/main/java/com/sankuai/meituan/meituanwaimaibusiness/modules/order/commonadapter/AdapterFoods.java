/*
 * Shows an order's foods as list rows, grouped under cart-name headers. setFoods copies the given
 * list and calls buildCartGroups, which inserts a header slot before the first food of each new
 * cart name and maps that position to the name in mCartNames. getItemViewType reads this map to
 * tell header rows (type 1) from food rows (type 0), and getView fills a card holder or a food
 * holder to match. With fewer than two cart names, no headers are shown.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.commonadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Food;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PhoneValidator;
import unnamed.Logger;

public final class AdapterFoods extends BaseAdapter {
    private List<Food> foods;
    private HashMap<Integer, String> mCartNames;
    private LayoutInflater mInflater;

    public AdapterFoods(List<Food> foods, Context context) {
        this.mInflater = LayoutInflater.from(context);
        setFoods(foods);
    }

    // Inserts a header entry before the first food of every cart; headers are dropped again when there is only one cart.
    private void buildCartGroups() {
        this.mCartNames = new HashMap<>();
        for (int index = 0; index < this.foods.size(); index++) {
            String cartName = this.foods.get(index).cartName;
            if (!this.mCartNames.containsValue(cartName)) {
                this.mCartNames.put(Integer.valueOf(index), cartName);
                // The header slot is a second reference to the same food inserted at index, so the
                // original moves to index + 1 and is skipped on the next pass because its cart
                // name is now known. Example: [A(c1), B(c1), C(c2)] becomes [A, A, B, C, C] with
                // mCartNames {0: c1, 3: c2}. A cart name that reappears later gets no second
                // header.
                this.foods.add(index, this.foods.get(index));
            }
        }
        // With a single cart, [A(c1), B(c1)] first becomes [A, A, B] with {0: c1}; this step
        // removes the inserted slot and empties the map, leaving [A, B]. An empty list skips this
        // step because there is nothing to remove.
        if ((this.mCartNames == null || this.mCartNames.size() <= 1) && this.foods != null && this.foods.size() > 0) {
            this.foods.remove(0);
            this.mCartNames.clear();
        }
    }

    public final void setFoods(List<Food> foods) {
        // A fresh copy is made so the header inserts never change the caller's list.
        this.foods = new ArrayList<>();
        if (foods != null) {
            this.foods.addAll(foods);
        }
        buildCartGroups();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.foods.size();
    }

    @Override
    public final Object getItem(int position) {
        // At a header position this returns the duplicated food, not the cart name.
        return this.foods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getViewTypeCount() {
        // Two types keep recycled header rows and food rows apart, so the tag cast in getView
        // matches the convertView's holder.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.mCartNames == null || this.mCartNames.size() <= 1) {
            return 0;
        }
        if (this.mCartNames.containsKey(Integer.valueOf(position))) {
            return 1;
        }
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AdapterFoodsViewHolder holder;
        if (getItemViewType(position) == 1) {
            AdapterFoodsCardHolder mAdapterHolder;
            if (convertView != null) {
                view = convertView;
                mAdapterHolder = (AdapterFoodsCardHolder) convertView.getTag();
            } else {
                view = this.mInflater.inflate(R.layout.elem_order_food_card, null);
                mAdapterHolder = new AdapterFoodsCardHolder(view);
                if (view != null) {
                    view.setTag(mAdapterHolder);
                }
            }
            mAdapterHolder.card.setText(this.mCartNames.get(Integer.valueOf(position)));
        } else {
            if (convertView != null) {
                view = convertView;
                holder = (AdapterFoodsViewHolder) convertView.getTag();
            } else {
                view = this.mInflater.inflate(R.layout.order_foods_item, null);
                holder = new AdapterFoodsViewHolder(view);
                if (view != null) {
                    view.setTag(holder);
                }
            }
            Food food = this.foods.get(position);
            if (TextUtils.isEmpty(food.discountPoint)) {
                holder.name.setText(food.food_name);
            } else {
                holder.name.setText(food.food_name + "[" + food.discountPoint + "]");
            }
            holder.foodCount.setText("x" + food.food_count);
            try {
                // food_count is parsed as an integer: a count above 1 uses c_45d7a4, and 1 or less
                // uses c_666666. A non-numeric count is only logged, and the text keeps its
                // current color.
                if (Integer.valueOf(food.food_count).intValue() > 1) {
                    holder.foodCount.setTextColor(this.mInflater.getContext().getResources().getColor(R.color.c_45d7a4));
                } else {
                    holder.foodCount.setTextColor(this.mInflater.getContext().getResources().getColor(R.color.c_666666));
                }
            } catch (NumberFormatException nfe) {
                Logger.log(nfe.getMessage());
            }
            holder.price_total.setText(PhoneValidator.formatAmount(food.food_price_total));
        }
        return view;
    }
}
