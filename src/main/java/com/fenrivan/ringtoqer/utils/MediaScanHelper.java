package com.fenrivan.ringtoqer.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Scans one file through MediaScannerConnection and calls back once; the constructor starts
 * connecting right away, so creating the helper begins the scan.
 */
public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    private ScanCallback callback;
    private MediaScannerConnection scanner;
    private File file;

    public MediaScanHelper(Context context, String path, ScanCallback callback) {
        this.callback = callback;
        this.file = new File(path);
        this.scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // Runs only after the connection is up; a null MIME type lets the scanner infer the type
        // from the file extension.
        scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects before the callback so the connection is released even if the callback
        // throws. The scanner calls from its own thread; the callback runs on the main thread.
        scanner.disconnect();
        new Handler(Looper.getMainLooper()).post(callback::onComplete);
    }

    public interface ScanCallback {
        void onComplete();
    }
}
