/*
 * Runs one scan of the external storage root for audio files when the screen opens and shows
 * progress while it runs. startScan walks the tree on an io thread, turns each found file into an
 * Audio where possible and collects those in audioList, while each emitted file updates the
 * current path and running count on the main thread. Completion announces the result on the bus,
 * stores the IsScan flag and lets the button close the screen; an error only re-enables the
 * button. onDestroy stops the animation and ends the subscription.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.AudioScanner;
import com.fenrivan.ringtoqer.widegt.ScanView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ScanActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scanView)
    ScanView scanView;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_saomiao)
    TextView tvSaomiao;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Grows as files are recognised and is never cleared, so every count shown is a total for this
     * screen's single scan.
     */
    private ArrayList<Audio> audioList = new ArrayList<>();
    /**
     * Stays true until the scan completes or fails. While it is true, tapping the button does
     * nothing.
     */
    private boolean scanning = true;
    private Subscription subscription;

    /**
     * 开始扫描
     */
    private void startScan() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Only the storage root is emitted; AudioScanner.scanFiles expands it into the files it
        // finds.
        subscription = Observable.just(new File(path))

                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return AudioScanner.scanFiles(file);
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {//扫描到文件，发送
                        // Files that getAudio cannot turn into an Audio are still passed on, so
                        // the shown path advances for them while the count does not.
                        Audio audio = AudioFileUtils.getAudio(file.getAbsolutePath(), 0);
                        if (audio != null) {
                            audioList.add(audio);//保存数据
                        }
                        return Observable.just(file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {

                    @Override
                    public void onCompleted() {
                        DebugLog.log("onCompleted");
                        tvNumber.setText("扫描完成，共扫描出" + audioList.size() + "个音频文件");
                        tvPath.setText("");
                        scanning = false;
                        tvSaomiao.setText("完成扫描");
                        tvSaomiao.setClickable(true);
                        //通知扫描结果
                        LiveDataBus.get().with("REFRESH_AUDIO_LIST").setValue("1");
                        //停止扫描动画
                        stopScan();
                        // Saved only on completion, so a failed scan leaves the IsScan flag as it
                        // was.
                        SharedPreferencesUtil.saveData(App.getContext(), "IsScan", true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed walk ends the scan too: the animation stops and the button
                        // closes the screen.
                        DebugLog.log(e.getMessage());
                        scanning = false;
                        tvSaomiao.setText("完成扫描");
                        tvSaomiao.setClickable(true);
                        stopScan();
                    }

                    @Override
                    public void onNext(File file) {
                        tvPath.setText(file.getAbsolutePath());
                        tvNumber.setText("已扫描出" + audioList.size() + "个音频文件");
                    }
                });
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        // The timer fields are nulled after cancelling, so a later call, such as the one in
        // onDestroy after completion, skips them.
        scanView.stop();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, "本地歌曲扫描");
        scanView.start();//开始扫描动画
        startScan();//开始扫描
        // These run before any Subscriber callback, because results are posted to the main thread
        // and arrive after initView returns.
        tvSaomiao.setText("正在扫描中...");
        tvSaomiao.setClickable(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
        // Unsubscribing keeps later callbacks from reaching the views once the activity is
        // destroyed.
        subscription.unsubscribe();
    }

    @OnClick(R.id.tv_saomiao)
    public void onViewClicked() {//点击事件
        // While scanning is true the tap is ignored; afterwards it closes the screen.
        if (!scanning) {
            finish();
        }
    }

}
