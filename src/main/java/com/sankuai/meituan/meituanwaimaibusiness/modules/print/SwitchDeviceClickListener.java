/*
 * Click handler for the switch device button; it only passes the click to the owning activity's
 * switchDevice.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class SwitchDeviceClickListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    SwitchDeviceClickListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.switchDevice();
    }
}
