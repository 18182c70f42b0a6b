/*
 * Bit flags choose which checks the view runs. setTipViewType stores the flags and refresh tests
 * them in a fixed order, showing the text of the first check that fails. Nothing here watches for
 * changes, so refresh has to be called again whenever the network, the notification setting, the
 * ring volume or the printer state may have changed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;

/**
 * The warning line above the order lists: the first of the checks its type names that fails
 * (network, notifications, ring volume, the Bluetooth printer when orders print themselves) is
 * shown; with none, the line is hidden.
 */
public class TopTipView extends TextView {
    /**
     * The flags are distinct powers of two, so they combine with |; TYPE_ORDER_TODAY sets all
     * five, which is 31.
     */
    public static final int TIP_PRINTER = 1;
    public static final int TIP_PUSH = 2;
    public static final int TIP_SOUND = 4;
    public static final int TIP_NETWORK = 8;
    public static final int TIP_NOTIFICATION = 16;
    public static final int TYPE_ORDER_TODAY = TIP_PRINTER | TIP_PUSH | TIP_SOUND | TIP_NETWORK | TIP_NOTIFICATION;
    private int type;

    public TopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until a refresh finds a failing check; with type 0 it stays hidden.
        setVisibility(GONE);
    }

    public void setTipViewType(int type) {
        this.type = type;
        refresh();
    }

    public void refresh() {
        Context context = getContext();
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String tip = null;
        // The order of the branches sets the priority: with no network and the ring muted, only
        // the network tip shows. A null active network counts as offline.
        if ((type & TIP_NETWORK) != 0 && (network == null || !network.isConnected())) {
            tip = "网络连接不可用，请检查网络设置";
        } else if ((type & TIP_NOTIFICATION) != 0 && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            tip = "通知已关闭，新订单将无法提醒";
        } else if ((type & TIP_SOUND) != 0
                && ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING) <= 0) {
            tip = "铃声音量为零，新订单将没有提示音";
        } else if ((type & TIP_PRINTER) != 0 && StatsConstants.autoPrint && !PrintConnectionManager.isConnected()
                && !TextUtils.isEmpty(PrintPreferences.getDefaultDeviceAddress(context))) {
            tip = "蓝牙打印机未连接，订单将不会自动打印";
        }
        // setText(null) leaves the text empty, and the view is hidden in that case.
        setText(tip);
        setVisibility(tip == null ? GONE : VISIBLE);
    }
}
