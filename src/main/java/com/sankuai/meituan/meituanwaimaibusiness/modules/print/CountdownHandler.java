/*
 * Runs a one-second countdown on the printer setting screen. Each message 1 lowers the activity's
 * recursiveLen, shows the new value through disableTestPrint and reposts itself through the
 * activity's mHandler. When the count has reached 1, test printing is enabled again and the
 * counter is reset to 5.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    CountdownHandler(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Messages other than 1 do nothing here.
            default:
                break;
            case 1:
            	{
                // Trace from 5: four messages show 4, 3, 2 and 1, each one second after the last,
                // and the fifth message enables test printing.
                if ((activity.recursiveLen <= 1))
                {
                    activity.enableTestPrint();
                    // The reset lets the next countdown start from 5 again.
                    activity.recursiveLen = 5;
                }
                else
                {
                    PrinterSettingActivity printerSettingActivity = activity;
                    printerSettingActivity.recursiveLen--;
                    activity.disableTestPrint(activity.recursiveLen);
                    Message msgAgain = activity.mHandler.obtainMessage(1);
                    activity.mHandler.sendMessageDelayed(msgAgain, 1000);
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
