/*
 * Fragment base class with a progress dialog made on first use and a toast helper. Both do nothing
 * while no activity is attached. onDestroyView dismisses the dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import unnamed.ToastUtil;

/**
 * A fragment with a progress dialog and toasts at hand.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    public void showLoading(String message) {
        // A detached fragment has no activity to host a dialog, so the call is dropped.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            // The dialog is tied to the activity at first use and reused afterwards.
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super, so the dialog goes away together with the view.
        hideLoading();
        super.onDestroyView();
    }
}
