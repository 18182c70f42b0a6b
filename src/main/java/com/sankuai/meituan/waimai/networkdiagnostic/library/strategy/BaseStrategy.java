/*
 * Template for a diagnosis step: diagnose stores the listener and then runs the subclass's
 * onDiagnose, which reports through publishResult.
 */
package com.sankuai.meituan.waimai.networkdiagnostic.library.strategy;

import android.content.Context;

/**
 * One step of the network diagnosis: onDiagnose runs off the main thread and publishes each result
 * under a key.
 */
public abstract class BaseStrategy {
    /** Hears a step's results. */
    public interface ResultListener {
        void onResult(String key, String result);
    }

    protected final Context context;
    private ResultListener listener;

    public BaseStrategy(Context context) {
        this.context = context;
    }

    public abstract String getName();

    protected abstract void onDiagnose();

    protected void publishResult(String key, String result) {
        if (listener != null) {
            // With no listener stored, results are dropped.
            listener.onResult(key, result);
        }
    }

    public final void diagnose(ResultListener listener) {
        // The listener must be stored before onDiagnose runs, or results published during it would
        // be dropped.
        this.listener = listener;
        onDiagnose();
    }
}
