/*
 * Reads and writes typed values in one private preferences file, choosing the typed getter or
 * putter from the simple class name of the passed default. Before each access it uses reflection
 * to point the base context's preferences directory at dataDir/shared_prefs. initialData writes a
 * default only when the key is absent.
 */
package com.fenrivan.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.Field;

public class SharedPreferencesUtil {
	private static final String FILE_NAME = "Ringtoned_CIP";

	public static Object getData(Context context, String key, Object defaultObject) {
		SharedPreferences sp = null;
		try {
			// Needs a ContextWrapper such as an Activity; any other context fails here, and the
			// catch returns the default.
			Field field_mBase = ContextWrapper.class
					.getDeclaredField("mBase");
			field_mBase.setAccessible(true);
			Object baseContext = field_mBase.get(context);
			Field field_mPreferencesDir = baseContext.getClass().getDeclaredField(
					"mPreferencesDir");
			field_mPreferencesDir.setAccessible(true);
			File fileObject = new File(context.getApplicationInfo().dataDir, "shared_prefs");
			field_mPreferencesDir.set(baseContext, fileObject);
			// A null default throws here, and the catch returns that null.
			String type = defaultObject.getClass().getSimpleName();
			sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);

			// Only Integer, Boolean, String, Float and Long are handled; any other type, e.g. a
			// Double default, falls through to return null.
			if ("Integer".equals(type)) {
				return sp.getInt(key, (Integer) defaultObject);
			} else if ("Boolean".equals(type)) {
				return sp.getBoolean(key, (Boolean) defaultObject);
			} else if ("String".equals(type)) {
				return sp.getString(key, (String) defaultObject);
			} else if ("Float".equals(type)) {
				return sp.getFloat(key, (Float) defaultObject);
			} else if ("Long".equals(type)) {
				return sp.getLong(key, (Long) defaultObject);
			}
		} catch (Exception e) {
			return defaultObject;
		}
		return null;
	}

	public static void initialData(Context context, String key, Object defaultObject) {
		try {
			Object isHaveObject = getData(context, key, "HasNoInitial");
			// A key holding a number or boolean also reads as the marker, so absence is checked too
			if (isHaveObject.toString().equals("HasNoInitial")
					&& !context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE).contains(key)) saveData(context, key, defaultObject);
		} catch (Exception e) {
		}
	}

	public static void saveData(Context context, String key, Object defaultObject) {
		SharedPreferences sp = null;
		SharedPreferences.Editor editor = null;
		try {
			Field field_mBase = ContextWrapper.class
					.getDeclaredField("mBase");
			field_mBase.setAccessible(true);
			Object baseContext = field_mBase.get(context);
			Field field_mPreferencesDir = baseContext.getClass().getDeclaredField(
					"mPreferencesDir");
			field_mPreferencesDir.setAccessible(true);
			File fileObject = new File(context.getApplicationInfo().dataDir, "shared_prefs");
			field_mPreferencesDir.set(baseContext, fileObject);
			String type = defaultObject.getClass().getSimpleName();

			sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
			editor = sp.edit();

			// An unsupported type still reaches commit and writes nothing new.
			if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) defaultObject);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) defaultObject);
			} else if ("String".equals(type)) {
				editor.putString(key, (String) defaultObject);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) defaultObject);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) defaultObject);
			}
			// commit writes synchronously; its result and any exception are dropped, so callers
			// cannot tell whether the save failed.
			editor.commit();
		} catch (Exception e) {
		}
	}
}
