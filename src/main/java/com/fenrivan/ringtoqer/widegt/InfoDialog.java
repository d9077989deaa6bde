/*
 * Shows a cancelable informational dialog, inflated from dialog_info in the tooltip style, as soon
 * as the object is constructed.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.fenrivan.ringtoqer.R;

public class InfoDialog {
    private final AlertDialog dialog;

    private final Context context;

    public InfoDialog(final Context context) {
        this.context = context;
        View dialog_view = LayoutInflater.from(this.context).inflate(R.layout.dialog_info, null);
        dialog = new AlertDialog.Builder(this.context, R.style.tooltip)
                .setView(dialog_view)
                .setCancelable(true)
                .show();
        // The confirm button only dismisses; back or an outside tap also closes the dialog because
        // it is cancelable.
        dialog_view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dialog.dismiss());
    }

}
