/*
 * Subclassing TypeToken keeps the full generic type ArrayList<GPRSPrinterInfo>, so Gson can read a
 * JSON array into that list. The PrintSettingActivity$2 reference is kept in listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The GPRS printer list's type for Gson.
 */
final class GprsPrinterInfoListType extends TypeToken<ArrayList<GPRSPrinterInfo>> {
    final PrintSettingActivity$2 listener;

    GprsPrinterInfoListType(PrintSettingActivity$2 listener) {
        this.listener = listener;
    }
}
