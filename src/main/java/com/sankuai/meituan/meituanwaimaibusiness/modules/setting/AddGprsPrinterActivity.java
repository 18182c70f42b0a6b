/*
 * Shows the screen for adding a GPRS printer: a web page in the fragment_content container, plus a
 * scan entry that opens GprsCaptureActivity. onCreate sets the layout and injects the views. Each
 * onStart then builds a new BaseWebFragment aimed at the printer introduction page and swaps it
 * into the container.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.GprsCaptureActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebFragment;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;

public class AddGprsPrinterActivity extends BaseBackActionBarActivity {

    @InjectView(R.id.txt_gprs_scan)
    TextView txtGprsScan;

    @InjectView(R.id.fragment_content)
    FrameLayout fragmentContent;

    /**
     * Uses replace rather than add, so repeated onStart calls leave one fragment in the container
     * instead of stacking another each time. The page address travels in the fragment arguments
     * under the key "url".
     */
    private void setWebFragment() {
        BaseWebFragment fragment = new BaseWebFragment();

        Bundle bundle = new Bundle();

        bundle.putString("url", ApiHost.buildWebUrl("v2/printer/introduce"));
        fragment.setArguments(bundle);
        fragment.setTransparent();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_content, fragment);

        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gprs_printer);
        // Must follow setContentView, since injection looks up txt_gprs_scan and fragment_content
        // in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including the return from the scan screen, so the web page is
        // rebuilt and reloaded each time.
        setWebFragment();
    }

    @OnClick(R.id.txt_gprs_scan)
    public void scanGprsPrinter() {
        Intent i = new Intent();
        i.setClass(this, GprsCaptureActivity.class);
        // CLEAR_TOP reuses a capture activity already in the task by finishing the activities
        // above it, instead of piling a second copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
