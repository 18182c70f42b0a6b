/*
 * Adapter base class holding a public context and a reused progress dialog built on it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.BaseAdapter;

/**
 * A list adapter that keeps its context and can show a progress dialog on it.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public Context context;
    private ProgressDialog progressDialog;

    public void showProgress(String message) {
        if (progressDialog == null) {
            // context must be set before the first call, because the dialog is built from it once
            // and kept.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing if no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
