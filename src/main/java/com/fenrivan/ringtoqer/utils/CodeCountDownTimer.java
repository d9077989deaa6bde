/*
 * Counts down on a get-code button: each tick disables it and shows the whole seconds left, and
 * the finish re-enables it with the text it had at construction.
 */
package com.fenrivan.ringtoqer.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Disables the get-code view and shows the seconds left, then restores its text.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division: 59999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
