/*
 * Lists an order's dispatchers, one row each with name, role and a phone icon. getView recycles
 * rows through a holder kept in the view tag and gives each phone icon a
 * DeliveryContactClickListener built from this adapter and that row's dispatcher. callDispatcher
 * dials the dispatcher's mobile number or, when there is none, shows a toast. dispatchers and
 * inflater must be set before the list asks for counts or views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseListAdapter;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

import java.util.List;

import unnamed.StringUtils;

public final class AdapterDeliveryContact extends BaseListAdapter {
    Context context;
    private List<OrderLogistics.Dispatcher> dispatchers;
    private LayoutInflater inflater;

    // 拨打配送员电话，没有号码时给出提示
    void callDispatcher(Context context, OrderLogistics.Dispatcher dispatcher) {
        // With no context, neither the dialer nor the toast can run, so the call returns without
        // feedback.
        if (context == null) {
            return;
        }
        if (dispatcher != null && !StringUtils.isEmpty(dispatcher.mobile)) {
            Navigator.dialPhone(context, dispatcher.mobile);
            return;
        }
        // Reached when the dispatcher is null or its mobile number is empty.
        Toast.makeText(context, context.getString(R.string.no_dispatcher_phone), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final int getCount() {
        return dispatchers.size();
    }

    @Override
    public final Object getItem(int i) {
        return dispatchers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        final AdapterDeliveryContact$ViewHolder viewHolder;
        if (convertView != null) {
            // A recycled row already carries the holder stored by the branch below.
            viewHolder = (AdapterDeliveryContact$ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_item_delivery_contact, parent, false);
            viewHolder = new AdapterDeliveryContact$ViewHolder(convertView);
            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        }

        final OrderLogistics.Dispatcher dispatcher = dispatchers.get(i);
        // For a null entry, the row's texts and phone listener stay as set by its previous use.
        if (dispatcher != null) {
            viewHolder.textNameDeliveryPerson.setText(dispatcher.name);
            viewHolder.textPersonDeliveryType.setText(dispatcher.role);
            // A fresh listener is set on every bind, so a recycled icon targets the dispatcher now
            // shown rather than the one it showed before.
            viewHolder.imagePhone.setOnClickListener(new DeliveryContactClickListener(this, dispatcher));
        }
        return convertView;
    }
}
