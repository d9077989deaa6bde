/*
 * Drives WebViewActivity under Robolectric. In the first test, a local HttpServer serves a
 * one-second tone made by ffmpeg, and the page's JavaScript bridge is taken from the WebView
 * shadow and asked to download and set it as the ringtone. Because the result arrives later, the
 * test polls for a toast while idling the main looper. The second test checks which links the
 * page's WebViewClient loads inside the view.
 */
package com.fenrivan.ringtoqer.widegt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.ui.WebViewActivity;
import com.fenrivan.ringtoqer.utils.TestMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingDownloaderTest {

    @Test
    public void pageDownloadsTheRingtoneIntoTheDownloadFolder() throws Exception {
        File mp3 = new File(Files.createTempDirectory("ring").toFile(), "ring.mp3");
        new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", mp3.getPath())
                .inheritIO().start().waitFor();
        byte[] body = Files.readAllBytes(mp3.toPath());
        // Port 0 makes the system pick a free port; the bridge URLs read it back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ring.mp3", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Setting the system default ringtone needs WRITE_SETTINGS, so it is granted on the shadow
        // application first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // Registers a provider under the MediaStore authority that accepts inserts and returns a
        // numbered row URI.
        TestMedia.installMediaStore();

        try {
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
            WebView webView = page.findViewById(R.id.webView);
            // The bridge is fetched by the interface name under which the activity registered it.
            RingDownloader bridge = (RingDownloader) shadowOf(webView).getJavascriptInterface("");
            bridge.setRing(1, "http://127.0.0.1:" + server.getAddress().getPort() + "/ring.mp3", "小铃铛");

            // The title given to setRing becomes the file name in the download folder.
            File saved = new File(AppConstants.downloadDir, "小铃铛.mp3");
            // Waits up to 100 × 100 ms = 10 s for the first toast, idling the main looper so that
            // posted UI work runs.
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
            assertEquals(1, ShadowToast.shownToastCount());     // the ringtone setter answered
            assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
            // A dialog was opened during the download and must be closed again once it ends.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // a ringtone the server does not have: nothing is saved and the user is told
            bridge.setRing(1, "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.mp3", "没了");
            // Waits for a second toast, the one that reports the failure.
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 1; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("铃声下载失败~", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(AppConstants.downloadDir, "没了.mp3").exists());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageWithTheBridgeFollowsOnlyLinksOnItsOwnHttpsSite() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        String home = shadowOf(webView).getLastLoadedUrl();
        assertTrue(home.startsWith("https://"));
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String ownLink = home.substring(0, home.indexOf('/', "https://".length())) + "/ring/1";
        client.shouldOverrideUrlLoading(webView, ownLink);
        // A link on the page's own https site is loaded in the WebView, so it becomes the last
        // loaded URL.
        assertEquals(ownLink, shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "http://other.example/");
        client.shouldOverrideUrlLoading(webView, ownLink.replace("https://", "http://"));
        // Neither the foreign host nor the same host over plain http was loaded, so the last URL
        // is unchanged.
        assertEquals(ownLink, shadowOf(webView).getLastLoadedUrl());
    }
}
