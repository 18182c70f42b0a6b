package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.PullToRefreshView;

public class BtBondActivity$$ViewInjector {
  public static void inject(Finder finder, final BtBondActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every view bound here must exist in
    // bluetooth_activity_bond.
    view = finder.findRequiredView(source, 2131493040, "field 'mLlConnectedDeviceInfo'");
    target.mLlConnectedDeviceInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131493396, "field 'mBluetoothDeviceName'");
    target.mBluetoothDeviceName = (TextView) view;
    view = finder.findRequiredView(source, 2131493397, "field 'mBluetoothDeviceMac'");
    target.mBluetoothDeviceMac = (TextView) view;
    view = finder.findRequiredView(source, 2131493398, "field 'mBluetoothDeviceConnectStatus' and method 'disconnectDevice'");
    target.mBluetoothDeviceConnectStatus = (TextView) view;
    // A click on the status text disconnects the current printer.
    view.setOnClickListener(
      new DisconnectClickListener(target)
    );
    view = finder.findRequiredView(source, 2131493042, "field 'bluetoothDevices'");
    target.bluetoothDevices = (ListView) view;
    view = finder.findRequiredView(source, 2131493041, "field 'mTxtDeviceTitle'");
    target.mTxtDeviceTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131493043, "field 'mTxtEmptyView' and method 'searchDevice'");
    target.mTxtEmptyView = (TextView) view;
    // A click on the empty-list hint starts a pull-to-refresh scan.
    view.setOnClickListener(
      new SearchClickListener(target)
    );
    view = finder.findRequiredView(source, 2131493039, "field 'mRefreshView'");
    target.mRefreshView = (PullToRefreshView) view;
  }

  /**
   * Clears all bound views so the activity keeps no references to them.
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
