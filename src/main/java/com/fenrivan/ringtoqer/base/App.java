/*
 * Application entry point: stores the application context in a static field for code that has no
 * Context, creates and registers the WeChat API object, then creates the app folders and the
 * default cover. createAppDirs uses that static context, so it works only after onCreate has set
 * it.
 */
package com.fenrivan.ringtoqer.base;

import android.app.Application;
import android.content.Context;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class App extends Application {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static Context context;
    public static IWXAPI wxApi;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every screen, so holding it statically keeps no
        // activity alive.
        context = getApplicationContext();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        createAppDirs();
    }

    /**
     * Creates the app's folders and the default cover that tag editing falls back to. Nothing
     * happens while storage may not be written; callers run it again once it may.
     */
    public static void createAppDirs() {
        for (String dir : AppConstants.APP_DIRS) {
            new File(dir).mkdirs();
        }
        File cover = new File(AppConstants.appDir, "editor_top.png");
        // An existing cover is kept, so the copy runs only once.
        if (cover.exists()) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.drawable.editor_top);
             OutputStream out = new FileOutputStream(cover)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A partly written cover is deleted, so the next call copies it again instead of
            // seeing it as present.
            cover.delete();
        }
    }
}
