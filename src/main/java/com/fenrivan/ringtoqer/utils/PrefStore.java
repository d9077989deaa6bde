/*
 * Each call fetches the one private SharedPreferences file through the application context, and
 * all members are static. Every write goes through apply, so it is queued to disk and the call
 * returns at once. getObject decodes what put stored with the shared Gson instance.
 */
package com.fenrivan.ringtoqer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrivan.ringtoqer.base.App;
import com.google.gson.Gson;

/**
 * The app's settings: Strings, Booleans, Integers, Longs and Floats as they are, other objects as
 * JSON; putting null removes the key.
 */
public class PrefStore {
    private static final String FILE_NAME = "ringtoned_prefs";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the raw stored value, so the caller must ask with the type the key was written with.
     * An object put as JSON comes back here as its String. A missing key gives defaultValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any type not matched above, such as a list, is stored as its Gson JSON string.
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
