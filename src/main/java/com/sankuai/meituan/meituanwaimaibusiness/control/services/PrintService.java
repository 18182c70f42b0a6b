package com.sankuai.meituan.meituanwaimaibusiness.control.services;

import android.app.IntentService;
import android.content.Intent;

/**
 * The printing service the print screens and order cards start (actions action_print_test and
 * action_print_order, extra "order"); what it prints is the printing part's.
 */
public class PrintService extends IntentService {
    public PrintService() {
        super("PrintService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
