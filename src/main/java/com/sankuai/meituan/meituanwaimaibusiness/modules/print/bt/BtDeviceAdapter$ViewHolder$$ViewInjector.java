/*
 * Fills the three TextViews of a BtDeviceAdapter.ViewHolder from one inflated row by resource id,
 * throwing if the row layout lacks any of them; reset nulls them again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

public class BtDeviceAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BtDeviceAdapter.ViewHolder target, Object source) {
    View view;
    // Runs once per inflated row, through ButterKnife.inject in the ViewHolder constructor.
    view = finder.findRequiredView(source, R.id.bluetooth_device_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.bluetooth_device_connect_status, "field 'connectStatus'");
    target.connectStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.bluetooth_device_mac, "field 'mac'");
    target.mac = (TextView) view;
  }

  public static void reset(BtDeviceAdapter.ViewHolder target) {
    target.name = null;
    target.connectStatus = null;
    target.mac = null;
  }
}
