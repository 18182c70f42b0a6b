/*
 * Binds PrintSettingActivity's layout: five views go into fields and five views get click
 * listeners that call back into the activity. The auto-print switch is both a field and a click
 * target. printer_index, printer_install, printer_purchase and gprs_add are looked up only to
 * attach listeners. reset nulls the five stored fields.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import org.jraf.android.backport.switchwidget.Switch;

public class PrintSettingActivity$$ViewInjector {
    public static void inject( Finder finder, final PrintSettingActivity target, Object source ) {
        View view;
        // A click listener, not a checked-change listener, drives setAutoPrint. That method reads
        // isChecked after the click and may set the switch back to the stored preference.
        view = finder.findRequiredView(source, R.id.sw_auto_print, "field 'mSwitchAutoPrint' and method 'setAutoPrint'");
        target.mSwitchAutoPrint = (Switch) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.setAutoPrint();
            }
        });
        // The ids cross the names: print_status goes to mPrinterAction and print_conn_status to
        // mPrinterName. initBluetoothPrinter writes the varying connection text into mPrinterName.
        target.mPrinterAction = (TextView) finder.findRequiredView(source, R.id.print_status, "field 'mPrinterAction'");
        target.mPrinterName = (TextView) finder.findRequiredView(source, R.id.print_conn_status, "field 'mPrinterName'");
        // Kept as a plain View, since the activity only changes its visibility.
        target.gprsDivider = finder.findRequiredView(source, R.id.gprs_divider, "field 'gprsDivider'");
        target.llGprsContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_gprs_container, "field 'llGprsContainer'");
        view = finder.findRequiredView(source, R.id.printer_index, "method 'setPrinter'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.setPrinter();
            }
        });
        view = finder.findRequiredView(source, R.id.printer_install, "method 'showPrintInstall'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.showPrintInstall();
            }
        });
        view = finder.findRequiredView(source, R.id.printer_purchase, "method 'showPrintPurchase'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.showPrintPurchase();
            }
        });
        view = finder.findRequiredView(source, R.id.gprs_add, "method 'addGprsPrinters'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.addGprsPrinters();
            }
        });
    }

    /**
     * Only the field references are dropped; the five click listeners stay attached to their
     * views.
     */
    public static void reset( PrintSettingActivity target ) {
        target.mSwitchAutoPrint = null;
        target.mPrinterAction = null;
        target.mPrinterName = null;
        target.gprsDivider = null;
        target.llGprsContainer = null;
    }
}
