/*
 * Makes an activity draw behind the status bar and sets its color and icon tone by API level. From
 * Lollipop the bar is white or transparent, on KitKat it is made translucent, and from Marshmallow
 * dark icons are requested when isStatusFontLight is false.
 */
package com.fenrivan.ringtoqer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class SystemBarUtils {

    /**
     * @param act
     * @param isBackgroundLight white status bar (5.0以上)
     * @param isStatusFontLight when false, dark status bar icons (6.0以上)
     */
    public static void styleStatusBar(Activity act, boolean isBackgroundLight, boolean isStatusFontLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (isBackgroundLight){
                act.getWindow().setStatusBarColor(Color.WHITE);
            }else{
                act.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = act.getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        //状态栏图标配色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isStatusFontLight) {
            // setSystemUiVisibility replaces the whole flag set, so this call does not keep the
            // LAYOUT_STABLE flag set above.
            act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
