/*
 * Base activity that turns on the action bar's up arrow and sends it to onBackPressed. It gives
 * subclasses one reused progress dialog, plus toast and OK-dialog shortcuts. The dialog is
 * dismissed in onDestroy.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import unnamed.ToastUtil;

/**
 * A screen whose action bar goes back with its home button, with a progress dialog, toasts and a
 * message dialog at hand.
 */
public class BaseBackActionBarActivity extends ActionBarActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hook for subclasses to adjust the bar. It gets null under a theme that has no action
        // bar.
        onInitActionBar(getSupportActionBar());
    }

    protected void onInitActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up button. Consuming it here makes up act like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgress(String message) {
        showProgress(message, true);
    }

    public void showProgress(int messageRes) {
        showProgress(getString(messageRes), true);
    }

    public void showUncancelledProgress(String message) {
        showProgress(message, false);
    }

    /**
     * Shared by the public variants. cancelable decides whether back or a tap outside the dialog
     * dismisses it.
     */
    private void showProgress(String message, boolean cancelable) {
        // The call is ignored while the activity is finishing, because its window can no longer
        // host a dialog.
        if (isFinishing()) {
            return;
        }
        // The dialog is made on first use and then reused, so repeated calls change the message
        // instead of stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if no dialog was ever made or if it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    public void showToast(int messageRes) {
        ToastUtil.show(this, messageRes);
    }

    public void showDialog(String title, String message) {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog does not outlive the activity's window.
        hideProgress();
        super.onDestroy();
    }
}
