/*
 * Takes a file that another app opens with a VIEW intent, copies it into local storage and hands
 * the copy on. initData builds a single-thread executor, the progress dialog and the container,
 * then calls extractFromIntent. That method does the work on the executor: it normalises the data
 * Uri, resolves a path through FileUtils.findProviderPath, opens the Uri for reading and copies
 * its descriptor to that path. A failed open or an empty copy result shows a toast and finishes
 * the activity. On success it starts a MediaScanHelper on the copy and posts a
 * ThirdPartyUpdateTask on the container 500 ms later.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.FrameLayout;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.FileUtils;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.SystemBarUtils;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;

import java.io.FileNotFoundException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*************************  处理第三方应用通过 VIEW 意图打开的文件 *****************************/
public class ThirdPartyActivity extends BaseActivity {
    /**
     * Runs the one copy job; shutting it down right after submission still lets that job run to
     * the end.
     */
    private ExecutorService executor;
    /**
     * Path resolved from the Uri, which also serves as the copy destination given to
     * copyDescriptorToStorage.
     */
    private String audioPath;
    private FrameLayout container;
    ProgressHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.styleStatusBar(this, false, false);
    }

    @Override
    protected void initData() {
        executor = Executors.newSingleThreadExecutor();
        container = findViewById(R.id.container);
        loadingDialog = new ProgressHelper();
        extractFromIntent();
    }

    private void extractFromIntent() {
        String action = getIntent().getAction();
        // Only VIEW intents start work; any other action leaves the layout showing with no dialog.
        if (action.equals(Intent.ACTION_VIEW)) {
            loadingDialog.showProgress(this);
            loadingDialog.setProgressMessage("");
            executor.submit(() -> {
                String dataString = getIntent().getDataString();
                dataString = dataString.trim();
                boolean headZero = dataString.startsWith("content://0@");
                if (headZero) {
                    dataString = dataString.replace("content://0@", "content://");
                }
                String providerPath = FileUtils.findProviderPath(this, Uri.parse(Uri.decode(dataString)));
                // When findProviderPath returns the string Android11, the path becomes a slash
                // plus the provider's display name, so a file named a.mp3 gives /a.mp3.
                if (providerPath.equals("Android11")) {
                    providerPath = "/" + displayName(getIntent().getData());
                }
                this.audioPath = providerPath;

                ParcelFileDescriptor descriptor = null;
                try {
                    descriptor = getContentResolver().openFileDescriptor(Objects.requireNonNull(getIntent().getData()), "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    loadingDialog.dismissProgress();
                    runOnUiThread(() -> {
                        ToastUtils.showLongToastCenterCenter(this, "文件读取失败~");
                        finish();
                    });
                    return;
                }
                // An empty result from the copy counts as failure and takes the same
                // toast-and-finish path as a failed open.
                String outputPath = FileUtils.copyDescriptorToStorage(descriptor.getFileDescriptor(), this.audioPath);
                if (outputPath.isEmpty()) {
                    loadingDialog.dismissProgress();
                    runOnUiThread(() -> {
                        ToastUtils.showLongToastCenterCenter(this, "文件读取失败~");
                        finish();
                    });
                    return;
                }
                new MediaScanHelper(this, outputPath, new ThirdPartyCallback(this));
                container.postDelayed(new ThirdPartyUpdateTask(this), 500);
            });
            executor.shutdown();
        }
    }

    /** The name the providing app gives the file; a file Uri has no provider to ask. */
    private String displayName(Uri uri) {
        // Only DISPLAY_NAME is requested, so column 0 is that name; a null or empty cursor falls
        // through to the Uri's last path segment.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_party;
    }
}
