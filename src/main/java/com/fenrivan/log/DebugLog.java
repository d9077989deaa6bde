package com.fenrivan.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug output of the app under one tag.
 */
public class DebugLog {
    private static final String TAG = "ringtoqer";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logArgs(String[] args) {
        Log.d(TAG, Arrays.toString(args));
    }
}
