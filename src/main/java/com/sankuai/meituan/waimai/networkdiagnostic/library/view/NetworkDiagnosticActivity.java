/*
 * Builds its own scrollable text view, then creates the configured strategy by reflection through
 * a Context constructor. The strategy runs on a background thread, with this activity as its
 * listener. Results arrive on that thread and are posted to the UI thread before log appends them,
 * since views may only be touched there. A final completion line follows once diagnose returns.
 */
package com.sankuai.meituan.waimai.networkdiagnostic.library.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.meituan.waimai.networkdiagnostic.library.strategy.BaseStrategy;

import unnamed.DiagnosticLogCallback;
import unnamed.NetworkDiagnosticConfig;

/**
 * Runs the diagnosis step that NetworkDiagnosticConfig names on a thread of its own and shows each
 * result as it comes, each line also going to the config's log, headed by the app's details.
 */
public class NetworkDiagnosticActivity extends Activity implements BaseStrategy.ResultListener, Runnable {
    TextView mResult;
    private BaseStrategy strategy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        mResult = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mResult.setPadding(padding, padding, padding, padding);
        scroll.addView(mResult);
        setContentView(scroll);
        setTitle("网络诊断");
        log("诊断信息: " + NetworkDiagnosticConfig.getCustomerConfig());
        try {
            // The strategy class needs a public constructor taking a Context; if there is none, or
            // creating it throws, the error is shown and no thread starts.
            strategy = NetworkDiagnosticConfig.getCustomStrategy().getConstructor(android.content.Context.class).newInstance(this);
        } catch (Exception e) {
            log("无法开始诊断: " + e);
            return;
        }
        String title = NetworkDiagnosticConfig.getCustomTitle();
        log("[" + (title != null ? title : strategy.getName()) + "]");
        new Thread(this).start();
    }

    @Override
    public void run() {
        strategy.diagnose(this);
        // diagnose returns only after onDiagnose, so the completion line follows every result
        // published synchronously.
        onResult(null, "诊断完成");
    }

    @Override
    public void onResult(String key, String result) {
        final String line = key == null ? result : key + ": " + result;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log(line);
            }
        });
    }

    final void log(String line) {
        mResult.append(line + "\n");
        DiagnosticLogCallback logger = NetworkDiagnosticConfig.getLogger();
        if (logger != null) {
            logger.onLog(line);
        }
    }
}
