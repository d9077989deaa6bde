/*
 * Shows messages through one static Toast that every method reuses. The first call creates it from
 * its context, and later calls only swap the text, duration and position, so a new message
 * replaces the one on screen. dip2px converts the 64 dp bottom offset to pixels for the current
 * screen density.
 */
package com.fenrivan.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Bound to the context of the first call; all later toasts use it.
     */
    private static Toast toast;

    public static void showLongToast(Context context, String pszMsg) {
        // A null context shows nothing.
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_LONG);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_LONG);
            // Placed at the bottom and lifted 64 dp, e.g. 128 px at density 2.0.
            toast.setGravity(Gravity.BOTTOM, 0, ToastUtils.dip2px(context, 64));
            toast.show();
        }
    }

    public static void showLongToastCenter(Context context, String pszMsg) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_LONG);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_LONG);
            // Centered with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Short duration, centered on both axes with no offset.
     */
    public static void showLongToastCenterCenter(Context context, String pszMsg) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_SHORT);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Short duration at the top edge.
     */
    public static void showLongToastCenterTop(Context context, String pszMsg) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_SHORT);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showLongToastTop(Context context, String pszMsg) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_LONG);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showShortToast(Context context, String pszMsg) {
        if (context != null) {
            if (toast == null)
                toast = Toast.makeText(context, pszMsg, Toast.LENGTH_SHORT);
            else
                toast.setText(pszMsg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, ToastUtils.dip2px(context, 64));
            toast.show();
        }
    }

    /**
     * Adds 0.5 before the int cast so positive values round to nearest: 64 dp at density 1.5 is
     * 96.0 + 0.5, cast to 96; 3 dp at 1.5 is 4.5 + 0.5, cast to 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
