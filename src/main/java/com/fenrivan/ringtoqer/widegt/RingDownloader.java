/*
 * Exposes two methods, annotated for JavaScript access through a WebView, that download a ringtone
 * into the app's download directory and then set it as the system ringtone. On API 23 and later,
 * setRing first checks whether the app may write system settings; if not, it opens that settings
 * screen and does nothing else, otherwise it calls downFile. downFile builds the file name,
 * rejects names that resolve outside the directory, shows a loading dialog and starts the
 * download. On success it sets the ringtone and requests a media scan; on failure it shows a toast
 * on the UI thread.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.fenrivan.net.DownloadUtil;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.ringtone.callback.RingtoneCallback;
import com.fenrivan.ringtoqer.utils.ringtone.setter.RingtoneSetter;

import java.io.File;
import java.io.IOException;

public class RingDownloader {
    private Context context;
    /**
     * Created on first use by showLoading and reused for later downloads.
     */
    private MessageDialog loadingDialog;
    private final Activity activity;

    public RingDownloader(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    @JavascriptInterface
    public void downFile(String downloadUrl, final String name){
        String extension = AudioFileUtils.getExtension(downloadUrl);
        // Example: name bell and a URL whose extension is mp3 give bell.mp3.
        String fileName = name+"."+extension;
        // A name such as ../x would resolve outside downloadDir; such a request returns silently,
        // with no toast and no download.
        if (!isInsideDir(AppConstants.downloadDir, fileName)) {
            return;
        }
        showLoading();
        DownloadUtil.get().download(downloadUrl, AppConstants.downloadDir, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                hideLoading();
                setSystemRing( context,1 ,file.getAbsolutePath(), name);
                AudioFileUtils.scanFile(context,file.getAbsolutePath());

            }
            @Override
            public void onDownloading(int progress) {

            }
            @Override
            public void onDownloadFailed(Exception e) {
                hideLoading();
                // Posted through the activity so the toast is shown on the main thread, whatever
                // thread reports the failure.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"铃声下载失败~",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    @JavascriptInterface
    public void setRing(int ringtoneType, String downloadUrl,final String name) {
        /*下载完成后，设置系统铃声*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(context)) {
                downFile(downloadUrl,name);
            } else {
                Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                i.setData(Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK lets startActivity work even when context is not an Activity. The
                // download does not resume after access is granted, so the page must call setRing
                // again.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else {
            downFile(downloadUrl,name);
        }
    }


    /**
     * Canonical forms resolve .. and symbolic links; e.g. base /a/dl with name ../x resolves to
     * /a/x, which lacks the /a/dl/ prefix and is rejected.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // The trailing separator stops a sibling such as /a/dl2 from counting as inside /a/dl.
            String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
            return target.getPath().startsWith(prefix);
        } catch (IOException e) {
            // Any resolution error counts as outside, so the download is skipped.
            return false;
        }
    }

    public void showLoading() {
        if(loadingDialog==null)  loadingDialog = new MessageDialog(context);
        loadingDialog.setMessage("");
        // The isShowing check stops a second call from showing the same dialog twice while it is
        // already visible.
        if(!loadingDialog.isShowing()) loadingDialog.show();
    }
    private void setSystemRing(Context context, int ringtoneType, String fileOutPath,String displayName){
        // Passes the downloaded path, the display name and true; both result callbacks only post a
        // toast on the UI thread.
        RingtoneSetter.setRingtone(context,fileOutPath,displayName,true,new RingtoneCallback(){


            @Override
            public void onProgress(int status, String msg, String fileOutPath) {

            }

            @Override
            public void onSuccess(int status, String msg, String fileOutPath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(int status, String msg, String fileOutPath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    public void hideLoading() {
        // An exception from dismiss, e.g. when the host window is already gone, is printed instead
        // of thrown.
        try {
            if(loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
