/*
 * List adapter that draws each Bluetooth device as a row with its name, address and a connect
 * button. Rows are recycled through a ViewHolder stored in the view tag, and each bind attaches a
 * listener that connects to that row's device through PrintConnectionManager. setDevices replaces
 * the backing list wholesale and refreshes the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import java.util.ArrayList;

/**
 * 设备列表Adapter
 */

public final class BtDeviceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<BluetoothDevice> devices;

    public BtDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        this.inflater = LayoutInflater.from(context);
        // Null becomes an empty list, so getCount and getItem never dereference null.
        this.devices = devices == null ? new ArrayList<BluetoothDevice>() : devices;
    }

    /**
     * 设置设备列表并刷新
     */
    public final void setDevices(ArrayList<BluetoothDevice> devices) {
        // Same rule as the constructor: passing null empties the list instead of failing.
        if (devices == null) {
            devices = new ArrayList<BluetoothDevice>();
        }
        this.devices = devices;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return devices.size();
    }

    @Override
    public final Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id names a different device after setDevices
        // replaces the list.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view != null) {
            // A recycled view already carries a ViewHolder, because every freshly inflated view is
            // tagged below.
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.bluetooth_device_item, viewgroup, false);
            holder = new ViewHolder(view);
            if (view != null) {
                view.setTag(holder);
            }
        }

        BluetoothDevice device = devices.get(i);
        // Null and empty names both show the unknown-device label; an empty name passes the null
        // check and is caught by isEmpty.
        String deviceName = device.getName() == null ? "未知设备" : device.getName();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "未知设备";
        }
        holder.name.setText(deviceName);
        holder.mac.setText(device.getAddress());
        holder.connectStatus.setText("连接");
        // A new listener is attached on every bind because a recycled row may now show a different
        // device.
        holder.connectStatus.setOnClickListener(new DeviceClickListener(this, device));
        return view;
    }
    
    /**
     * 视图Holder
     */
    static class ViewHolder {
        @InjectView(R.id.bluetooth_device_name) TextView name;
        @InjectView(R.id.bluetooth_device_connect_status) TextView connectStatus;
        @InjectView(R.id.bluetooth_device_mac) TextView mac;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
