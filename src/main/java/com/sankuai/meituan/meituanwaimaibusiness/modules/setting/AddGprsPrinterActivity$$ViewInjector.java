/*
 * Binds two views of AddGprsPrinterActivity's layout into its fields and wires a click on the scan
 * text view to scanGprsPrinter. reset clears the same two fields. inject must run after the layout
 * is in place, because findRequiredView looks up each id inside source.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class AddGprsPrinterActivity$$ViewInjector {
    public static void inject( Finder finder, final AddGprsPrinterActivity target, Object source ) {
        View view;
        // One lookup feeds both the txtGprsScan field and the click binding. The description
        // string names both, so a missing txt_gprs_scan id reports which bindings needed it.
        view = finder.findRequiredView(source, R.id.txt_gprs_scan, "field 'txtGprsScan' and method 'scanGprsPrinter'");
        target.txtGprsScan = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                target.scanGprsPrinter();
            }
        });
        target.fragmentContent = (FrameLayout) finder.findRequiredView(source, R.id.fragment_content, "field 'fragmentContent'");
    }

    /**
     * Only the field references are dropped; the click listener stays on the view.
     */
    public static void reset( AddGprsPrinterActivity target ) {
        target.txtGprsScan = null;
        target.fragmentContent = null;
    }
}
