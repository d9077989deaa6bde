/*
 * Keeps at most one spinner progress dialog per helper: each show method first cancels the current
 * dialog, and dismissProgress clears the reference. setPercentProgress and setProgressMessage
 * update the current dialog, so a show call must come first.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressHelper {
    ProgressDialog progressDialog;

    public void showProgress(Activity activity) {
        dismissProgress();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public void showProgressWithMessage(Activity activity, String message) {
        dismissProgress();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Example: Saving is shown as Saving...
        progressDialog.setMessage(message + "...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setPercentProgress(int progress) {
        // Values outside 0 to 99 are ignored, so 100 never replaces the message; e.g. 42 shows
        // 42%.
        if (progress >= 0 && progress <= 99) {
            progressDialog.setMessage(progress + "%");
        }
    }

    public void setProgressMessage(String message) {
        progressDialog.setMessage(message);
    }

}
