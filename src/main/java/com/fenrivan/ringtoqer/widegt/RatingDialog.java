/*
 * Shows a non-cancelable dialog offering to rate the app, buy VIP, cancel or try later, with
 * button visibility driven by stored flags. Rating opens the app's store page and, if the launch
 * succeeds, counts one use under the caller's key and stores HasDiscuss, which hides the rate
 * button in later dialogs. The later button dismisses and then calls OnLaterListener, and the VIP
 * button opens PayVipActivity.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.ui.PayVipActivity;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.PrefStore;

public class RatingDialog {
    private final AlertDialog dialog;

    private final Context context;

    public RatingDialog(final Context context, @NonNull String key, final OnLaterListener listener) {
        this.context = context;
        View dialog_view = LayoutInflater.from(this.context).inflate(R.layout.dialog_rating, null);
        // Not cancelable, so only the buttons can close the dialog.
        dialog = new AlertDialog.Builder(this.context, R.style.tooltip)
                .setView(dialog_view)
                .setCancelable(false)
                .show();
        dialog_view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog_view.findViewById(R.id.btn_rate).setOnClickListener(v -> {
            rateApp(key);
            dialog.dismiss();
        });
        TextView btnRate = dialog_view.findViewById(R.id.btn_rate);
        TextView btnLater = dialog_view.findViewById(R.id.btn_later);
        if (AnalyticsUtils.shouldShowLater()) {
            btnLater.setVisibility(View.VISIBLE);
        } else {
            btnLater.setVisibility(View.GONE);
        }

        // The rate button is hidden unless showDiscuss is true and HasDiscuss is false; in that
        // case it is shown for the CUT_AUDIO_TIMES key, and for any other key it keeps the
        // layout's visibility.
        if ((Boolean) SharedPreferencesUtil.getData(context, "showDiscuss", false)) {
            if (PrefStore.getBoolean("HasDiscuss", false)) {
                btnRate.setVisibility(View.GONE);
            } else {
                if (key.equals("CUT_AUDIO_TIMES")) {
                    btnRate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            btnRate.setVisibility(View.GONE);
        }

        // Dismisses before calling onLater, so the listener runs after the dialog is gone.
        dialog_view.findViewById(R.id.btn_later).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onLater();
        });
        dialog_view.findViewById(R.id.btn_vip).setOnClickListener(v -> {
            dialog.dismiss();
            PayVipActivity.startActivity(context);
        });

    }

    public interface OnLaterListener {
        void onLater();
    }

    public void rateApp(@NonNull String key) {
        try {
            Uri uri = Uri.parse("market://details?id=com.fenrivan.ringtoned");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
            // These run only if startActivity did not throw, so a failed launch neither counts the
            // use nor hides the rate button.
            UsageCounter.add(key, 1);
            PrefStore.putBoolean("HasDiscuss", true);

        } catch (Exception e) {
            // Reached, for example, when no app handles the market URI; a short toast tells the
            // user no app store is installed.
            Toast.makeText(App.getContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

}
