/*
 * Drives the app's startup paths under Robolectric against a StandInServer whose URL reaches
 * BaseNet through a system property. The first test follows the splash to the consent dialog and
 * on to home. The second presets IsFristCome to false so the dialog is skipped. The third checks
 * that a home entry needing storage waits for the runtime permission request. Helpers print each
 * screen's visible text, advance the main looper's clock, and build the activity the previous one
 * started so the home screen can be shown.
 */
package com.fenrivan.ringtoqer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivan.net.NetworkTools.BaseNet;
import com.fenrivan.ringtoqer.ui.MainActivity;
import com.fenrivan.ringtoqer.ui.PersonalCenterActivity;
import com.fenrivan.ringtoqer.ui.SplashActivity;
import com.fenrivan.ringtoqer.ui.Audio_List.new_list.TabAudioListActivity;
import com.fenrivan.ringtoqer.utils.PrefStore;
import com.fenrivan.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as its host does, from the launcher activity on a fresh install with the
 * stand-in server running, and prints what each screen shows on the way to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    /**
     * Shared by every test in the class; it is started once before them and stopped once after
     * them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Published before any activity is built, so the first network call already sees the
        // server's URL.
        System.setProperty(BaseNet.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so a later test class does not pick up the URL of a stopped
        // server.
        System.clearProperty(BaseNet.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Prints one line: the screen label in brackets, followed by every visible non-empty text
     * under the view, each preceded by " | ".
     */
    private static void print(String screen, View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        System.out.println("[" + screen + "]" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view ends the walk for its whole subtree, so text inside a GONE or INVISIBLE
        // container is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        // Children are visited depth-first in index order, so the printed text follows the order
        // of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Advances the paused main looper's clock by millis and runs every message that falls due
     * within that time, including delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the intent that `from` started, checks it targets MainActivity, and builds
     * MainActivity from that same intent, so its extras carry over.
     */
    private static MainActivity openMain(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print("home", main.getWindow().getDecorView());
        return main;
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("splash", splash.getWindow().getDecorView());
        // The splash's delayed steps run only as the looper clock advances; 200 ms is enough here
        // for the login flag and the dialog.
        idle(200);
        assertEquals("notlogin", PrefStore.getString("ISLOGINVIP", ""));

        Dialog consent = ShadowDialog.getLatestDialog();
        print("privacy policy", consent.getWindow().getDecorView());
        consent.findViewById(R.id.btn_confirm).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(PrefStore.get("IsFristCome", true));
        openMain(splash);
    }

    @Test
    public void laterLaunchGoesThroughTheSplashAdToHome() {
        // With IsFristCome already false, the splash must finish without ever showing a dialog,
        // which the null check below proves.
        PrefStore.put("IsFristCome", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        openMain(splash);
    }

    /** ButterKnife takes one click per looper turn. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeEntriesWaitForStoragePermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.aiv_audio_cut);
        // Without storage permission the tap only raises the permission request; the null on the
        // next line shows that nothing else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The personal center entry needs no storage permission, so it opens even while permission
        // is missing.
        click(main, R.id.ll_mine_center);
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the application holds both permissions, the same tap opens the list screen with
        // LANSHU_CUT as its type.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.aiv_audio_cut);
        Intent cut = shadowOf(main).getNextStartedActivity();
        assertEquals(TabAudioListActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("LANSHU_CUT", cut.getStringExtra("type"));
    }
}
