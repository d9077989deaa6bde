/*
 * Lists the audio files found under a folder given in the intent, plays a preview when the user
 * taps a row, and sends the row's action button to one tool chosen by the list mode. initData
 * reads the extras and adds a completion listener to the shared player. initView sets the toolbar
 * and starts a background scan that fills audioList and builds the adapter when the scan ends.
 * playingIndex and each Audio's playing flag are shared by the click handlers, onPause and the
 * completion listener, and every path that stops playback resets both. In conversion mode the
 * steps are format picker, quota check, name dialog, then an FFmpeg run, or a reward ad that
 * resumes conversion through onRewardGranted.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.ad.IncentiveActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.ui.AudioCutActivity;
import com.fenrivan.ringtoqer.ui.AudioEditorActivity;
import com.fenrivan.ringtoqer.ui.AudioPlayActivity;
import com.fenrivan.ringtoqer.ui.FadeActivity;
import com.fenrivan.ringtoqer.ui.RecordAudio.RecordAudioBuilder;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.AudioSource;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.ChannelConfig;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.SampleRate;
import com.fenrivan.ringtoqer.ui.SoundTouchActivity;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.AudioScanner;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.merge.ConcatCommands;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.fenrivan.ringtoqer.widegt.RatingDialog;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileAuidoListActivity extends IncentiveActivity implements IncentiveActivity.IncentiveCallback{

    /**
     * Filled by the background scan and shared with the adapter, so row positions, playingIndex
     * and click positions all index into this list.
     */
    private List<Audio> audioList = new ArrayList<>();
    private EmptyWrapper emptyWrapper;
    private CommonAdapter<Audio> adapter;
    private String listType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Position of the row whose preview is playing, or -1 when none is. The action button, the
     * indicator tap, onPause and the completion listener all set it back to -1, so a later stop
     * never touches an old row.
     */
    private int playingIndex = -1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private AudioPalyer audioPlayer; // 用于播放音频
    /**
     * Kept so that onDestroy can remove this same listener instance from the shared player.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private String toolBarName;
    private ProgressHelper progressDialog;
    /**
     * FFmpeg arguments built in showConvertDialog and read by runConversion.
     */
    private String[] convertCommand;
    private static String recordPath = "";
    /**
     * Output name returned by the naming dialog. It is used for the FFmpeg output and, after
     * success, for the media scan and the play screen.
     */
    private String outputPath;
    /**
     * Set by the format picker and read again by onRewardGranted, so it holds the last format
     * chosen before the ad.
     */
    private String targetFormat = "mp3"; // 默认转换格式
    /**
     * Ad type from AnalyticsUtils, passed to both initIncentive and showIncentive.
     */
    private int selectedIndex = 1;
    private Audio selectedAudio;
    private String filePath;
    /**
     * Scan subscription, unsubscribed in onDestroy.
     */
    private Subscription subscription;

    /**
     * listType is the list mode, filePath the folder to scan and toolBarName the toolbar title. The
     * bundle keys must match the ones read back in initData.
     */
    public static void startActivity(Context context, String listType, String filePath, String toolBarName) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, FileAuidoListActivity.class);
        bundle.putString("type", listType);
        bundle.putString("mFilePath", filePath);
        bundle.putString("mToorBarName", toolBarName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds the adapter over audioList. It runs once, after the scan ends. Each row's highlight
     * comes from the Audio's playing flag, so notifyItemChanged on the wrapper is enough to redraw
     * a row.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<Audio>(FileAuidoListActivity.this, R.layout.audio_grid_item, audioList) {

            @Override
            public void convert(final ViewHolder viewHolder, Audio audio, final int position) {
                viewHolder.setText(R.id.audio_name, audio.getDisplayName());
                viewHolder.setText(R.id.audio_format, AudioFileUtils.getExtension(audio.getUrl()));
                viewHolder.setText(R.id.audio_size, Formatter.formatFileSize(FileAuidoListActivity.this,audio.getSize()));
                viewHolder.setText(R.id.audio_duration, audio.getDuration());


                final AVLoadingIndicatorView avi = viewHolder.getView(R.id.avi);
                final ImageView imgPlay = viewHolder.getView(R.id.ring_button);
                ImageView imgCover = viewHolder.getView(R.id.cover);
                final TextView title = viewHolder.getView(R.id.audio_name);
                final TextView format = viewHolder.getView(R.id.audio_format);
                final TextView size = viewHolder.getView(R.id.audio_size);
                final TextView duration = viewHolder.getView(R.id.audio_duration);

                // Every row shows the same placeholder cover, cropped to a circle.
                Glide.with(FileAuidoListActivity.this)
                        .load(R.drawable.ic_audio_placeholder)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imgCover);
                // Recycled rows keep their old views, so both branches set the indicator
                // visibility and all four text colors. Otherwise a row that played before could
                // keep the highlight.
                if (audio.isPlaying()) {

                    avi.setVisibility(View.VISIBLE);

                    title.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    format.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    size.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    duration.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                } else {

                    avi.setVisibility(View.GONE);
                    title.setTextColor(FileAuidoListActivity.this.getResources().getColor(R.color.colorBlackPrimary));
                    format.setTextColor(FileAuidoListActivity.this.getResources().getColor(R.color.colorBlackPrimary));
                    size.setTextColor(FileAuidoListActivity.this.getResources().getColor(R.color.colorBlackPrimary));
                    duration.setTextColor(FileAuidoListActivity.this.getResources().getColor(R.color.colorBlackPrimary));
                }


                // Tapping the indicator stops this row's preview. It changes the bound views
                // directly instead of redrawing the row through the adapter.
                viewHolder.getView(R.id.avi).setOnClickListener(v -> resetPlayingItem(position,
                        avi, title, format, size, duration, v));

                // The button first stops any preview and then acts on listType. The checks are
                // separate ifs, but the mode strings differ, so only one branch runs.
                viewHolder.getView(R.id.ring_button).setOnClickListener(view -> {

                    // Pauses the player, clears the old row's flag, redraws that row and closes
                    // the player before the chosen tool opens.
                    if (playingIndex > -1) { // 停播当前音频
                        audioPlayer.pause();
                        SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                        emptyWrapper.notifyItemChanged(playingIndex);
                        playingIndex = -1;
                        audioPlayer.closeMediaPlayer();
                    }


                    if (listType.equals("VIDEO_FADE")) { // 声音渐入渐出
                        FadeActivity.startActivity(FileAuidoListActivity.this, audioList.get(position));
                    }


                    if (listType.equals("LANSHU_TRANS")) { // 音频格式转换
                        // Stored before the picker opens. After a reward ad, onRewardGranted
                        // converts this item.
                        selectedAudio = audioList.get(position);
                        showFormatPicker(audioList.get(position));
                    }

                    if (listType.equals("LANSHU_CUT")) { // 音频剪切
                        AudioCutActivity.startActivity(FileAuidoListActivity.this, audioList.get(position));
                    }

                    if (listType.equals("LANSHU_EDITOR")) { // 音频编辑
                        AudioEditorActivity.startActivity(FileAuidoListActivity.this, audioList.get(position).getUrl());
                    }
                    if (listType.equals("LANSHU_BIANLU")) { // 音频录制
                        startRecording(audioList.get(position).getUrl());

                    }

                    if (listType.equals("VOICE_CHANGE")) { // 音频变声

                        SoundTouchActivity.startActivity(FileAuidoListActivity.this, audioList.get(position).getUrl());
                    }
                    // In the pick modes the chosen Audio is posted on LiveDataBus under AUDIO_UNI,
                    // the phone vibrates for 500 ms and the screen closes, which hands the pick
                    // back to the observer of that key.
                    if (listType.equals("LANSHU_UNI") || listType.equals("LANSHU_MIX")) { // 把选中的音频发送回去并关闭页面
                        LiveDataBus.get().with(LiveDataKeys.AUDIO_UNI).setValue(audioList.get(position));
                        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vib.vibrate(500);
                        finish();
                    }


                });
                // In the pick modes every row shows the choose icon instead of the action icon.
                if (listType.equals("LANSHU_UNI") || listType.equals("LANSHU_MIX")) {
                    imgPlay.setImageDrawable(getDrawable(R.drawable.ic_choose));
                }
            }

            // Clears the row's playing state through SelectBeanUtil, resets playingIndex and
            // restores the idle colors. It then only pauses the player and does not close it.
            public void resetPlayingItem(int position, AVLoadingIndicatorView avi, TextView title,
                                     TextView format, TextView size, TextView duration, View view) {
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                playingIndex = -1;
                avi.setVisibility(View.GONE);

                title.setTextColor(getResources().getColor(R.color.colorBlackPrimary));
                format.setTextColor(getResources().getColor(R.color.colorBlackPrimary));
                size.setTextColor(getResources().getColor(R.color.colorBlackPrimary));
                duration.setTextColor(getResources().getColor(R.color.colorBlackPrimary));
                audioPlayer.pause();
            }

        };

        // EmptyWrapper is the adapter set on the RecyclerView. It shows empty_view when the list
        // is empty, for example after a failed scan or when no files were found, and all row
        // redraws go through it.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_view);

        mRecyclerView.setAdapter(emptyWrapper);

        // Tapping a row starts its preview. For example, with row 2 playing, tapping row 5 clears
        // and redraws row 2, sets playingIndex to 5, plays row 5's url and redraws row 5.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (playingIndex > -1) {
                    SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                    emptyWrapper.notifyItemChanged(playingIndex);

                }
                SelectBeanUtil.setPlaying(audioList, audioList.get(position));
                playingIndex = position;
                audioPlayer.Listplay(audioList.get(position).getUrl()); // 播放选中的音频文件
                emptyWrapper.notifyItemChanged(playingIndex);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unhandled.
                return false;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the preview the same way the action button does, so no row
        // shows as playing when the user comes back.
        if (playingIndex > -1) { // 停播当前音频
            audioPlayer.pause();
            SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
            emptyWrapper.notifyItemChanged(playingIndex);
            playingIndex = -1;
            audioPlayer.closeMediaPlayer();
        }
    }

    /**
     * Scans under filePath and turns each file into an Audio. Files for which getAudio returns
     * null are skipped.
     */
    private void loadAudioFiles(){
        // The single root folder is expanded by AudioScanner into a stream of files, and each file
        // becomes an Audio on the io thread. The subscriber on the main thread acts only when the
        // stream ends.
        subscription = Observable.just(new File(filePath))
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(final File file) {
                        return AudioScanner.scanFiles(file);
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(final File file) {
                        // Runs on the io thread, so audioList grows before the adapter exists.
                        // Files for which getAudio returns null are left out.
                        Audio audio = AudioFileUtils.getAudio(file.getAbsolutePath(), 0);
                        if (audio != null) {
                            audioList.add(audio);
                        }
                        // Emits the file again so the stream goes on to completion. onNext ignores
                        // it.
                        return Observable.just(file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() { // 加载完成后
                // The adapter is created only when the scan ends, here or in onError, once, after
                // the scan has added its results.
                initRecyclerView();
            }

            @Override
            public void onNext(File file) {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list still shows what was collected before the error, or the
                // empty view if nothing was.
                initRecyclerView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the scan and removes the listener, so the shared player no longer calls back into
        // this closed screen.
        subscription.unsubscribe();
        audioPlayer.removeOnCompletionListener(completionListener);
    }

    /**
     * Runs convertCommand through FormatConverter and shows progress in the dialog. Cancel and
     * error only dismiss the dialog, and error also shows a toast. Finish leads to the media scan,
     * the usage count, the play screen and the closing of this screen.
     */
    private void runConversion() {
        FormatConverter.execute(this, convertCommand, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    progressDialog.setPercentProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
            }

            @Override
            public void onError(String err) {
                DebugLog.log(err);
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ToastUtils.showLongToastCenter(FileAuidoListActivity.this, "转换失败，请重新选择音频！");
            }

            @Override
            public void onFinish() {
                // The play screen opens only from the scan callback, after MediaScanHelper reports
                // that it is done with outputPath.
                new MediaScanHelper(FileAuidoListActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismissProgress();
                        }
                        // 添加此次操作的次数
                        UsageCounter.recordUse("CONVERSION_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(FileAuidoListActivity.this, outputPath);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_audiolist;
    }

    @Override
    protected void initData() {
        // These keys must match the ones written in startActivity.
        listType = getIntent().getStringExtra("type");
        filePath = getIntent().getStringExtra("mFilePath");
        toolBarName = getIntent().getStringExtra("mToorBarName");
        // Empties the list before the scan fills it again.
        audioList.clear();
        audioPlayer = AudioPalyer.getInstance();
        // Adds a listener to the shared player, removed again in onDestroy. It only clears the row
        // marker and does not close the player.
        audioPlayer.setOnCompletionListener(completionListener = mp -> { // 音频播放完毕后的处理逻辑
            // Only clears the row marker and redraws the row. The player is left open for the next
            // tap.
            if (playingIndex > -1) {
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                emptyWrapper.notifyItemChanged(playingIndex);
                playingIndex = -1;
            }
        });
        selectedIndex = AnalyticsUtils.getIncentiveType();
        initIncentive(selectedIndex,this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, toolBarName);

        // Created before the scan starts. The conversion flow reuses this one helper for its
        // progress dialog.
        progressDialog = new ProgressHelper();
        // 扫描文件加载到界面列表上
        loadAudioFiles();
    }


    private void showConvertDialog(Audio original, String targetFormat) {
        // The dialog gets a title, the convert folder and the target extension. Its callback
        // receives the output name the user chose.
        new NameInputDialog(this, "格式转换", AppConstants.CONVERT_PATH, targetFormat, outName -> {
            // 用户命名成功！
            outputPath = outName;
            progressDialog.showProgress(this);
            // 设置监听，取消进度后的逻辑
            progressDialog.getProgressDialog().setOnCancelListener(dialog -> {
                // 结束FFMPEG进程
                RxFFmpegInvoke.getInstance().exit();
            });
            // The arguments come from the source url and the chosen output path only. targetFormat
            // is not passed here.
            convertCommand = ConcatCommands.buildConvertArgs(original.getUrl(), outputPath);
            runConversion();// 执行转换操作
        });
    }

    private void showFormatPicker(Audio original) {
        // The picker opens with mp3 checked, and targetFormat is reset to match, so a format
        // chosen earlier does not carry over.
        final String[] formats = new String[]{"mp3", "aac", "m4a", "wma", "wav", "flac"};
        targetFormat = formats[0];
        new AlertDialog.Builder(this)
                .setTitle("请选择转换格式：")
                .setSingleChoiceItems(formats, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        targetFormat = formats[i];
                    }
                })
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // The extensions are compared ignoring case. For example, a source ending in
                    // mp3 with mp3 selected gives only the toast, while choosing flac goes on to
                    // the quota check.
                    if (AudioFileUtils.getExtension(original.getUrl()).equalsIgnoreCase(targetFormat)) {
                        ToastUtils.showLongToastCenter(this, "格式相同,不需要转换！");
                    } else {
                        // 判断是否使用次数超出限制
                        convertWithQuota(original,targetFormat);

                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .create().show();
    }

    /**
     * With quota left, conversion starts at once. Otherwise the rating dialog offers the reward
     * ad, and conversion resumes from onRewardGranted.
     */
    private void convertWithQuota(Audio original, String targetFormat){
        // 判断是否使用次数超出限制
        if (UsageCounter.canUse("CONVERSION_AUDIO_TIMES")) {
            // 起转换任务
            showConvertDialog(original, targetFormat);
        }else{
            // 此时显示广告与鼓励弹窗
            new RatingDialog(this, "CONVERSION_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                // The user chose "later" in the rating dialog, so the reward ad is shown.
                // Conversion then continues from onRewardGranted.
                @Override
                public void onLater() {
                    // 展示激励广告！
                    showIncentive(selectedIndex);
                }
            });
        }
    }

    // 录制音频
    public void startRecording(String originalPath) {
        String timeStamp;
        // 设置文件存储位置
        SimpleDateFormat aDateFormat = new SimpleDateFormat("MM月dd日HH时mm分ss秒");
        timeStamp = aDateFormat.format(new Date(System.currentTimeMillis()));
        // The recording is stored as a wav file under RECORD_PATH, named from the month, day,
        // hour, minute and second when recording starts.
        recordPath = AppConstants.RECORD_PATH + "/" + timeStamp + "边听边录.wav";
        RecordAudioBuilder builder = RecordAudioBuilder.with(this);
        builder.setFilePath(recordPath);
        builder.setColor(ContextCompat.getColor(this, R.color.colorAccent));  // 设置主题色
        // Request code 0, with microphone source, stereo at 48000 Hz, no automatic stop and the
        // file list shown after recording.
        builder.setRequestCode(0);
        // 设置录制各种选项
        builder.setSource(AudioSource.MIC);
        builder.setChannel(ChannelConfig.STEREO);
        builder.setSampleRate(SampleRate.HZ_48000);
        builder.setAutoStop(false);//设置是否自动停止录制
        builder.setShowFileList(true);//设置录制后是否显示录音文件列表对话框
        // The tapped file's path is passed to the recorder together with these settings.
        builder.setSourcePath(originalPath); // 传入原音频路径
        builder.record(); // 开始录制
    }

    @Override
    public void onRewardGranted() { // 广告结束后的回调
        showConvertDialog(selectedAudio, targetFormat);

    }

}
