/*
 * Base class for Retrofit callbacks. Subclasses implement success and call dismissProgressDialog
 * themselves, while failure is handled here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.ProgressDialog;
import android.content.Context;

import retrofit.Callback;
import retrofit.RetrofitError;

import unnamed.ToastUtil;

/**
 * A Retrofit callback that owns a progress dialog: a failure closes it and shows why.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    protected final Context context;
    private final ProgressDialog progressDialog;

    public ApiCallback(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    public void dismissProgressDialog() {
        // A null or already hidden dialog is skipped, so calling this more than once does nothing
        // extra.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        dismissProgressDialog();
        // The error's message is shown as it is.
        ToastUtil.show(context, error.getMessage());
    }
}
