package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Binds the three text views of one device row; each id must exist in bluetooth_device_item.
 */
public class BtDeviceAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BtDeviceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493396, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, 2131493398, "field 'connectStatus'");
    target.connectStatus = (TextView) view;
    view = finder.findRequiredView(source, 2131493397, "field 'mac'");
    target.mac = (TextView) view;
  }

  /**
   * Drops the references to the row views.
   */
  public static void reset(BtDeviceAdapter.ViewHolder target) {
    target.name = null;
    target.connectStatus = null;
    target.mac = null;
  }
}
