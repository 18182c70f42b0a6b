/*
 * Binds BtBondActivity's eight view fields by resource id from the given source and wires two
 * click handlers. inject must run after the content view exists; reset nulls the same eight
 * fields.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

public class BtBondActivity$$ViewInjector {
  public static void inject(Finder finder, final BtBondActivity target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when an id is missing, so a layout
    // lacking any of these views fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.summary, "field 'mLlConnectedDeviceInfo'");
    target.mLlConnectedDeviceInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bluetooth_device_name, "field 'mBluetoothDeviceName'");
    target.mBluetoothDeviceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.bluetooth_device_mac, "field 'mBluetoothDeviceMac'");
    target.mBluetoothDeviceMac = (TextView) view;
    view = finder.findRequiredView(source, R.id.bluetooth_device_connect_status, "field 'mBluetoothDeviceConnectStatus' and method 'disconnectDevice'");
    target.mBluetoothDeviceConnectStatus = (TextView) view;
    // A click on the status text goes through DisconnectClickListener to disconnectDevice.
    view.setOnClickListener(
      new DisconnectClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.device_list, "field 'bluetoothDevices'");
    target.bluetoothDevices = (ListView) view;
    view = finder.findRequiredView(source, R.id.title_devices, "field 'mTxtDeviceTitle'");
    target.mTxtDeviceTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_no_devices, "field 'mTxtEmptyView' and method 'searchDevice'");
    target.mTxtEmptyView = (TextView) view;
    // A click on the empty-list hint goes through SearchClickListener to searchDevice, which
    // starts a header refresh.
    view.setOnClickListener(
      new SearchClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.prv_order_list, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshView) view;
  }

  /**
   * Clears every view reference that inject set; any code that touches these fields afterwards
   * sees null.
   */
  public static void reset(BtBondActivity target) {
    target.mLlConnectedDeviceInfo = null;
    target.mBluetoothDeviceName = null;
    target.mBluetoothDeviceMac = null;
    target.mBluetoothDeviceConnectStatus = null;
    target.bluetoothDevices = null;
    target.mTxtDeviceTitle = null;
    target.mTxtEmptyView = null;
    target.mRefreshView = null;
  }
}
