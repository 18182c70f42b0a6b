/*
 * Maps the active connection to an int code. It asks ConnectivityManager for the active
 * NetworkInfo and, only for mobile links, asks TelephonyManager for the radio type. It yields 1
 * for Wi-Fi, 3 for GPRS, EDGE or CDMA, and 4 for other known radios. Otherwise, including no
 * available connection, it yields -1.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 获取网络类型.
 */
public final class NetworkTypes
{
    private static final int TYPE_UNKNOWN = -1;
    private static final int TYPE_2G = 3;
    private static final int TYPE_3G = 4;
    private static final int TYPE_WIFI = 1;

    public static int networkType(Context context)
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable())
        {
            return TYPE_UNKNOWN;
        }

        // Lowercasing with Locale.US keeps the comparison independent of the default locale, so a
        // type name of WIFI still matches wifi.
        String networkTypeName = networkInfo.getTypeName().toLowerCase(Locale.US);
        if (TextUtils.equals(networkTypeName, "wifi"))
        {
            return TYPE_WIFI;
        }
        else if (TextUtils.equals(networkTypeName, "mobile"))
        {
            TelephonyManager telephonyManager =
                    (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephonyManager.getNetworkType())
            {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return TYPE_UNKNOWN;

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return TYPE_2G;

            // Any radio type outside the four listed cases, LTE for example, is reported as 4.
            default:
                return TYPE_3G;
            }

        }

        // A type name other than wifi or mobile falls through to -1.
        return TYPE_UNKNOWN;
    }
}
