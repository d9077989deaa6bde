/*
 * Lets the user pick a time range of one audio file, preview it with speed and volume applied, and
 * export either that range or everything outside it, with fade counts, in a chosen format. The
 * waveform image and the export both run as FFmpeg jobs through FormatConverter. startPlayback
 * creates the MediaPlayer whose duration seeds the selection, and a 20 ms Runnable feeds the
 * playback position to the edit view through a main-thread Handler. Saving or deleting goes
 * through checkQuotaThenCut, clampFadesThenPrompt, promptOutputName and exportCutAudio in that
 * order, with a rewarded incentive used when the usage quota is spent. A finished export is
 * media-scanned, counted against the quota and opened in AudioPlayActivity.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.ad.IncentiveActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.TimeFormat;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.merge.AudioEditCommands;
import com.fenrivan.ringtoqer.widegt.AudioEditView;
import com.fenrivan.ringtoqer.widegt.MessageDialog;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.RatingDialog;
import com.fenrivan.ringtoqer.widegt.TimePickerDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity is also its own incentive callback, so a granted reward returns into the cut flow
 * through onRewardGranted.
 */
public class AudioCutActivity extends IncentiveActivity implements IncentiveActivity.IncentiveCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.audio_edit_view)
    AudioEditView audioEditView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.im_start_reduce)
    ImageView imStartReduce;
    @BindView(R.id.im_start_add)
    ImageView imStartAdd;
    @BindView(R.id.im_end_reduce)
    ImageView imEndReduce;
    @BindView(R.id.im_end_add)
    ImageView imEndAdd;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.tv_currentPosition_time)
    TextView tv_currentPosition_time;
    @BindView(R.id.tv_voice_step)
    TextView tvVoiceStep;
    @BindView(R.id.sb_voice_step)
    AppCompatSeekBar sbVoiceStep;
    @BindView(R.id.tv_voice_volume)
    TextView tvVoiceVolume;
    @BindView(R.id.sb_volume)
    AppCompatSeekBar sbVolume;
    @BindView(R.id.danRuSub)
    ImageView danRuSub;
    @BindView(R.id.danRuAdd)
    ImageView danRuAdd;
    @BindView(R.id.danChuSub)
    ImageView danChuSub;
    @BindView(R.id.danChuAdd)
    ImageView danChuAdd;
    @BindView(R.id.Format_mp3)
    RadioButton Format_mp3;
    @BindView(R.id.Format_m4a)
    RadioButton Format_m4a;
    @BindView(R.id.Format_aac)
    RadioButton Format_aac;
    @BindView(R.id.Format_flac)
    RadioButton Format_flac;
    @BindView(R.id.Format_wav)
    RadioButton Format_wav;
    @BindView(R.id.rg_format)
    RadioGroup rgFormat;
    @BindView(R.id.viewSetStartTime)
    TextView viewSetStartTime;
    @BindView(R.id.viewSetEndTime)
    TextView viewSetEndTime;
    @BindView(R.id.change_start_time)
    TextView changeStartTime;
    @BindView(R.id.change_end_time)
    TextView changeEndTime;
    @BindView(R.id.tv_deldet)
    TextView tvDeldet;
    @BindView(R.id.tv_save)
    TextView tvSave;


    @BindView(R.id.view_danRu)
    TextView viewDanRu;
    @BindView(R.id.view_danChu)
    TextView viewDanChu;


    @BindView(R.id.layout_audio_edit)
    RelativeLayout layoutAudioEdit;


    @BindView(R.id.view_check)
    RelativeLayout viewCheck;
    @BindView(R.id.view_img)
    ImageView viewImg;
    @BindView(R.id.view_text)
    TextView viewText;
    @BindView(R.id.view_set)
    LinearLayout viewSet;
    @BindView(R.id.view_im)
    ImageView viewIm;

    /**
     * Puts the Audio under the "type" key, which initData reads back with getSerializableExtra.
     */
    public static void startActivity(Context context, Audio audio) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AudioCutActivity.class);
        bundle.putSerializable("type", audio);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private Audio audio;//音频
    private String sourcePath;//音频位置
    private MediaPlayer mediaPlayer;//播放器
    /**
     * Selection bounds in milliseconds; endMs is set to the full duration when the player is first
     * prepared, so the initial selection is the whole file.
     */
    private long startMs = 0;
    /**
     * Length of the last dragged range, written when a drag on the edit view ends.
     */
    private long selectionLength;
    private long endMs = 0;
    /**
     * Number of whole 2-second units in the audio that will be kept; it is the upper limit for
     * both fade counts.
     */
    private int segmentCount = 0;


    /**
     * Kept between 0 and segmentCount by the fade buttons, which also cap each count at 20.
     */
    private int danRuCount = 0;//淡入
    private int danChuCount = 0;//淡出
    /**
     * Derived from the speed seek bar as 0.5 plus progress/100 rounded to one decimal.
     */
    private float playbackSpeed = 1f;//设置播放速度
    private float volume = 1f;//设置播放音量
    /**
     * True exports the selection (save button); false exports what lies outside it (delete
     * button).
     */
    private boolean keepSelection = true;
    /**
     * Extension passed to the name dialog; the format radio group changes it.
     */
    private String outputFormat = "mp3";

    /**
     * Incentive type from AnalyticsUtils, set in initData and reused when the incentive is shown.
     */
    private int cutMode = 1;

    /**
     * Starts false; each tap on the panel toggle flips it after showing or hiding the settings
     * panel.
     */
    private boolean panelCollapsed = false;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss:SSS");

    /**
     * Bound to the main looper so the polling Runnable can update views; msg.what carries the
     * playback position in milliseconds rather than a message code.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            audioEditView.setProgress(msg.what);
            tv_currentPosition_time.setText(TimeFormat.formatDurationWithMillis(msg.what));

        }
    };
    /**
     * Created lazily by showLoading and reused for every later progress message.
     */
    private MessageDialog loadingDialog;
    /**
     * Stays true until the waveform FFmpeg job finishes, fails or is cancelled; while it is true,
     * cutting is refused.
     */
    private boolean imageLoading = true;
    /**
     * Empty until generateBackgroundImage names the PNG; onDestroy deletes the file only when this
     * is non-empty.
     */
    private String backgroundImagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 检查裁剪配额，不足则弹出激励对话框
     */
    private void checkQuotaThenCut() {
        // The same key is recorded by exportCutAudio after a successful export, so only a finished
        // cut uses up the quota.
        if (UsageCounter.canUse("CUT_AUDIO_TIMES")) {
            clampFadesThenPrompt();
        } else {
            // With no quota left, choosing "later" shows the incentive for cutMode. The reward
            // goes to onRewardGranted, which continues as above.
            new RatingDialog(AudioCutActivity.this, "CUT_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                    showIncentive(cutMode);
                }
            });
        }
    }

    /**
     * Works out how many 2-second units the exported audio will hold and lowers the fade counts to
     * fit before asking for a file name.
     */
    private void clampFadesThenPrompt() {
            // Refuses to continue while the waveform job runs, so the user has to tap save or
            // delete again once it ends.
            if (imageLoading) {
                ToastUtils.showLongToastCenter(AudioCutActivity.this, "频谱图获取中,请稍等...");
                return;
            }
            if (keepSelection) {
                //2000 = 2秒
                // One unit per full 2 seconds of selection, rounded down: a 7500 ms selection
                // gives 3.
                segmentCount = (int) ((endMs - startMs) / 2000);
            } else {
                // Kept audio is the part before the start plus the part after the end: duration
                // 30000, start 5000 and end 20000 give 5000 + 10000 = 15000 ms, so 7 units.
                segmentCount = (int) ((startMs + mediaPlayer.getDuration() - endMs) / 2000);
            }
            // A fade longer than the kept audio is lowered to it; a fade of 5 on a 7500 ms
            // selection becomes 3.
            if (danRuCount != 0) {
                if (danRuCount > segmentCount) {
                    danRuCount = segmentCount;
                }
            }
            if (danChuCount != 0) {
                if (danChuCount > segmentCount) {
                    danChuCount = segmentCount;
                }
            }
            promptOutputName();
    }

    /**
     * 生成裁剪频谱背景图
     */
    private void generateBackgroundImage() {
        // A second-resolution timestamp gives each session's PNG its own name within TEMP_DIR.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = format.format(new Date(System.currentTimeMillis()));
        backgroundImagePath = AppConstants.TEMP_DIR + time + "背景图.png";
        // Runs FFmpeg with waveform arguments built from sourcePath, writing the image to
        // backgroundImagePath.
        FormatConverter.execute(this,
                AudioEditCommands.buildWaveformArgs(sourcePath, backgroundImagePath),
                new FormatConverter.ConvertListener() {
                    @Override
                    public void onFinish() {
                        // The flag is cleared in all three end callbacks, so cutting can proceed
                        // even when no image could be made.
                        imageLoading = false;
                        // Shows the generated waveform as the background of the edit area.
                        Glide.with(AudioCutActivity.this).load(backgroundImagePath).into(viewIm);
                    }

                    @Override
                    public void onError(String message) {
                        imageLoading = false;
                    }

                    @Override
                    public void onCancel() {
                        imageLoading = false;
                    }

                    @Override
                    public void onProgress(int percent) {

                    }
                });
    }


    /**
     * 执行音频裁剪导出
     */
    private void exportCutAudio() {
        // The same dialog stays open and onProgress rewrites its text with the percentage.
        showLoading("正在操作中...");
        // 删除片段且终点在结尾时，只保留起点之前的部分
        FormatConverter.execute(AudioCutActivity.this,
                !keepSelection
                        ? endMs == mediaPlayer.getDuration()
                                ? AudioEditCommands.buildTrimArgs(sourcePath, 0L, startMs, danRuCount, danChuCount, volume, playbackSpeed, outputPath)
                                : AudioEditCommands.buildConcatTrimArgs(sourcePath, startMs, endMs, mediaPlayer.getDuration(), danRuCount, danChuCount, volume, playbackSpeed, outputPath)
                        : AudioEditCommands.buildTrimArgs(sourcePath, startMs, endMs, danRuCount, danChuCount, volume, playbackSpeed, outputPath),
                new FormatConverter.ConvertListener() {
                    @Override
                    public void onFinish() {
                        // Waits for the media scan of the new file before leaving, so the file is
                        // scanned before the play screen opens it.
                        new MediaScanHelper(AudioCutActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                            @Override
                            public void onComplete() {
                                dismissLoading();
                                // The quota is charged only here, after both the export and the
                                // scan have completed.
                                UsageCounter.recordUse("CUT_AUDIO_TIMES");
                                AudioPlayActivity.startActivity(AudioCutActivity.this, outputPath);
                                // Closing the editor triggers onDestroy, which releases the player
                                // and deletes the waveform image.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the dialog closes and the FFmpeg message is shown; the
                        // selection and settings stay as they were, so the user can retry.
                        dismissLoading();
                        ToastUtils.showLongToastCenter(AudioCutActivity.this, message);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onProgress(int percent) {
                        showLoading("正在操作中..." + percent + "%");
                    }
                });
    }

    // 上次输出路径
    private String outputPath = "";

    /**
     * 弹出文件名输入对话框
     */
    private void promptOutputName() {
        // The offered default is the cut-audio directory constant, and the dialog also receives
        // outputFormat as the extension.
        String defaultName = AppConstants.CUT_AUDIO_DIR;
        new NameInputDialog(this, "音频裁剪", defaultName, outputFormat, name -> {
            // The string returned by the dialog is used as the full output path, so the export,
            // the scan and the play screen all use the same value.
            outputPath = name;
            exportCutAudio();
        });
    }

    /**
     * Refreshes the five time labels from startMs and endMs; the middle one shows the selection
     * length, so a 3000 to 10500 selection shows 7500 ms formatted.
     */
    private void refreshTimeViews() {
        tvStartTime.setText(TimeFormat.formatDurationWithMillis(startMs));
        tvSelectTime.setText(TimeFormat.formatDurationWithMillis(endMs - startMs));
        tvEndTime.setText(TimeFormat.formatDurationWithMillis(endMs));
        changeEndTime.setText(TimeFormat.formatDurationWithMillis(endMs));
        changeStartTime.setText(TimeFormat.formatDurationWithMillis(startMs));
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once playback is paused or ends, so every path that resumes
            // playback must post it again, as startPlayback and the play button do.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.sendEmptyMessage(mediaPlayer.getCurrentPosition());
                //每隔20ms发送一次空消息
                handler.postDelayed(this, 20);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player so its native resources are freed with the screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The pending poll is removed before the handler reference is dropped, so the Runnable
        // does not run after teardown.
        handler.removeCallbacks(runnable);
        handler = null;
        if (!backgroundImagePath.isEmpty()) {
            AudioFileUtils.deleteFile(backgroundImagePath);
        }
        // Stops any FFmpeg job still running, such as the waveform job or an export.
        RxFFmpegInvoke.getInstance().exit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_cut;
    }

    @Override
    protected void initListener() {
        // Drag events from the edit view drive both the player position and the selection fields.
        audioEditView.setOnScrollListener(new AudioEditView.OnScrollListener() {
            @Override
            public void onScrolling(AudioEditView.ScrollRange range) {
                if (mediaPlayer != null) {
                    // While dragging, playback follows the scrubbed time so the user hears the
                    // position.
                    mediaPlayer.seekTo(range.getCurrentTime());
                }

            }

            @Override
            public void onScrollEnd(AudioEditView.ScrollRange range) {
                // The range is only copied when a drag ends, so startMs and endMs change once per
                // gesture.
                endMs = range.getEndTime();
                startMs = range.getStartTime();
                selectionLength = range.getEndTime() - range.getStartTime();
                // Only a drag of the start handle moves playback to the new start; dragging the
                // end handle leaves the position alone.
                if (range.getDragType() == range.getStartDragType()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo((int) range.getStartTime());
                    }
                }
                refreshTimeViews();
            }
        });

        sbVoiceStep.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 57 gives 0.57, rounded half up to 0.6, so the speed is 1.1x; progress 0
                // gives 0.5x.
                float step = seekBar.getProgress() / 100f;
                step = new BigDecimal(step).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                playbackSpeed = 0.5f + step;
                tvVoiceStep.setText("速度：" + playbackSpeed + "x");
                // Calling startPlayback applies the new speed at once and resumes playback if it
                // was paused.
                startPlayback();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 57 gives 0.57, rounded to 0.6 for the player and for the export.
                float volume = seekBar.getProgress() / 100f;
                volume = new BigDecimal(volume).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                AudioCutActivity.this.volume = volume;
                // The label shows the raw percentage while playback and export use the rounded
                // value.
                tvVoiceVolume.setText("音量：" + progress + "%");
                startPlayback();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        rgFormat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.Format_mp3:
                        outputFormat = "mp3";
                        break;
                    case R.id.Format_m4a:
                        outputFormat = "m4a";
                        break;
                    case R.id.Format_aac:
                        outputFormat = "aac";
                        break;
                    case R.id.Format_flac:
                        outputFormat = "flac";
                        break;
                    case R.id.Format_wav:
                        outputFormat = "wav";
                        break;
                }
            }
        });

        // The waveform job starts once the listeners are set; until it ends, imageLoading blocks
        // cutting.
        generateBackgroundImage();
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        // Any exception from dismissing is printed instead of thrown, so export callbacks can
        // always call this.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始播放
     */
    public void startPlayback() {
        try {
            // The first call builds and prepares the player synchronously, passes its duration to
            // the edit view and selects the whole file by setting endMs to that duration.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(sourcePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLongToastCenter(AudioCutActivity.this, "文件错误");
                }
                mediaPlayer.prepare();
                audioEditView.setDuration(mediaPlayer.getDuration());
                endMs = mediaPlayer.getDuration();
                mediaPlayer.start();
            } else {
                // Later calls only resume a paused player without seeking, so playback continues
                // from its current position.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
            imPlay.setImageResource(R.mipmap.pause);
            // Speed uses PlaybackParams, which needs API 23 (M); on older versions only the volume
            // is applied.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
            }
            // Speed and volume are applied again on every call, which is how the two seek bars
            // take effect during playback.
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放结束后回到起点
                    mediaPlayer.seekTo((int) startMs);
                    imPlay.setImageResource(R.mipmap.startx);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaPlayer.getDuration();
        refreshTimeViews();
        // Removing before posting keeps a single polling loop when the seek bars call this many
        // times in a row.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 20);

    }


    @Override
    protected void initData() {
        // Reads the Audio stored by startActivity under the same "type" key.
        audio = (Audio) getIntent().getSerializableExtra("type");
        sourcePath = audio.getUrl();
        initToolbar(toolbar, "音频裁剪");
        // The player is prepared here because the export, the end-time checks and the time pickers
        // all read mediaPlayer's duration.
        startPlayback();
        cutMode = AnalyticsUtils.getIncentiveType();
        // Registers this activity as the reward callback, so onRewardGranted continues the cut.
        initIncentive(cutMode,this);
    }


    @OnClick({R.id.im_start_reduce, R.id.im_start_add, R.id.im_end_reduce, R.id.im_end_add, R.id.im_play, R.id.tv_save, R.id.tv_deldet, R.id.view_check, R.id.danRuSub, R.id.danRuAdd, R.id.danChuSub, R.id.danChuAdd, R.id.viewSetEndTime, R.id.viewSetStartTime, R.id.change_start_time, R.id.change_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_start_reduce://开始点前移
                // Moves back in 50 ms steps only while more than 50 ms remain: 60 becomes 10,
                // while 50 stays put.
                if (startMs > 50) {
                    startMs -= 50;
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                }
                // Pausing and seeking run even when the start did not move, so a tap always
                // returns playback to the selection start.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        imPlay.setImageResource(R.mipmap.startx);
                        mediaPlayer.pause();
                    }
                    mediaPlayer.seekTo((int) startMs);
                }
                break;
            case R.id.im_start_add://开始点后移
                // Keeps about one second of selection: with endMs 5000 the start can still step
                // from 3990 to 4040, but at 4000 it stops.
                if (startMs < (endMs - 1000)) {
                    startMs += 50;
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            imPlay.setImageResource(R.mipmap.startx);
                            mediaPlayer.pause();
                        }
                        mediaPlayer.seekTo((int) startMs);
                    }
                }
                break;
            case R.id.im_end_reduce://结束点前移
                // The end must stay more than 50 ms after the start, so a step never crosses it:
                // start 1000 with end 1060 gives 1010, while end 1050 does not move.
                if (endMs > (startMs + 50)) {
                    endMs -= 50;
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            imPlay.setImageResource(R.mipmap.startx);
                            mediaPlayer.pause();
                        }
                        // Edits to the end still seek to the selection start, so the next play
                        // previews the whole selection.
                        mediaPlayer.seekTo((int) startMs);
                    }
                }
                break;
            case R.id.im_end_add://结束点后移
                if (endMs < mediaPlayer.getDuration()) {
                    // Capped at the duration: with duration 10020 and endMs 10000, one tap gives
                    // 10020 rather than 10050.
                    endMs = Math.min(endMs + 50, mediaPlayer.getDuration());
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            imPlay.setImageResource(R.mipmap.startx);
                            mediaPlayer.pause();
                        }
                        mediaPlayer.seekTo((int) startMs);
                    }
                }
                break;
            case R.id.im_play://播放与暂停
                // Starts when nothing is playing and pauses otherwise, with the icon showing the
                // state the player is now in.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    imPlay.setImageResource(R.mipmap.pause);
                    try {
                        // A paused existing player resumes and restarts the 20 ms poll; with no
                        // player only the icon changes.
                        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, 20);
                            break;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                }

                imPlay.setImageResource(R.mipmap.startx);
                mediaPlayer.pause();

                break;
            case R.id.viewSetStartTime://自选起点
                // Takes the current playback position as the new start when it lies more than one
                // second before the end.
                if (mediaPlayer.getCurrentPosition() < endMs - 1000) {
                    startMs = mediaPlayer.getCurrentPosition();
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            imPlay.setImageResource(R.mipmap.startx);
                            mediaPlayer.pause();
                        }
                        mediaPlayer.seekTo((int) startMs);
                    }
                }

                break;
            case R.id.viewSetEndTime://自选终点
                // Takes the current playback position as the new end when it lies more than one
                // second after the start.
                if (mediaPlayer.getCurrentPosition() > startMs + 1000) {
                    endMs = mediaPlayer.getCurrentPosition();
                    refreshTimeViews();
                    audioEditView.setRange(startMs, endMs);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            imPlay.setImageResource(R.mipmap.startx);
                            mediaPlayer.pause();
                        }
                        mediaPlayer.seekTo((int) startMs);
                    }
                }
                break;
            case R.id.tv_save://保存片段
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        imPlay.setImageResource(R.mipmap.startx);
                        mediaPlayer.pause();
                    }
                }
                // The flag chooses which part exportCutAudio keeps; save keeps the selection and
                // delete keeps the rest.
                keepSelection = true;
                checkQuotaThenCut();

                break;
            case R.id.tv_deldet://删除片段
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        imPlay.setImageResource(R.mipmap.startx);
                        mediaPlayer.pause();
                    }
                }
                keepSelection = false;
                checkQuotaThenCut();
                break;
            case R.id.view_check:
                // The flag starts false, so the first tap shows the settings panel and sets it to
                // true, and the next tap hides the panel again.
                if (panelCollapsed) {
                    viewSet.setVisibility(View.GONE);
                    viewImg.setImageDrawable(getDrawable(R.mipmap.upx));
                    viewText.setText("查看设置");
                } else {
                    viewSet.setVisibility(View.VISIBLE);
                    viewImg.setImageDrawable(getDrawable(R.mipmap.downx));
                    viewText.setText("收起面板");
                }
                panelCollapsed = !panelCollapsed;
                break;
            case R.id.danRuSub:
                // Recomputed from the current selection so the limits follow range edits made
                // since the last tap.
                segmentCount = (int) ((endMs - startMs) / 2000);
                if (danRuCount > 0) {
                    danRuCount--;
                } else {
                    danRuCount = 0;
                }
                viewDanRu.setText(danRuCount + "");
                break;
            case R.id.danRuAdd:
                segmentCount = (int) ((endMs - startMs) / 2000);
                // Each tap adds one, up to the smaller of segmentCount and 20; a count already
                // above segmentCount drops to it. A 7500 ms selection allows 3, a 60 s selection
                // allows 20.
                if (danRuCount < segmentCount) {

                    danRuCount++;
                    if (danRuCount >= 20) {
                        danRuCount = 20;
                    }
                } else {
                    danRuCount = segmentCount;
                }
                viewDanRu.setText(danRuCount + "");
                break;
            case R.id.danChuSub:
                segmentCount = (int) ((endMs - startMs) / 2000);
                if (danChuCount > 0) {
                    danChuCount--;
                } else {
                    danChuCount = 0;
                }
                viewDanChu.setText(danChuCount + "");
                break;
            case R.id.danChuAdd:
                // Same limits as the fade-in buttons, applied to the fade-out count.
                segmentCount = (int) ((endMs - startMs) / 2000);
                if (danChuCount < segmentCount) {
                    danChuCount++;
                    if (danChuCount >= 20) {
                        danChuCount = 20;
                    }
                } else {
                    danChuCount = segmentCount;
                }
                viewDanChu.setText(danChuCount + "");
                break;
            case R.id.change_start_time://自选起点时间
                // True makes the picker edit the start; its callback returns both bounds and both
                // are taken, then playback is paused at the new start.
                new TimePickerDialog(this, true, startMs, endMs, mediaPlayer.getDuration(), new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(long newStartMs, long newEndMs) {
                        startMs = newStartMs;
                        endMs = newEndMs;
                        audioEditView.setRange(startMs, endMs);
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                imPlay.setImageResource(R.mipmap.startx);
                                mediaPlayer.pause();
                            }
                            mediaPlayer.seekTo((int) startMs);
                        }
                        refreshTimeViews();

                    }
                });
                break;
            case R.id.change_end_time://自选终点时间
                // False makes the picker edit the end, with the same handling of the returned
                // bounds as the start picker.
                new TimePickerDialog(this, false, startMs, endMs, mediaPlayer.getDuration(), new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(long newStartMs, long newEndMs) {
                        startMs = newStartMs;
                        endMs = newEndMs;
                        audioEditView.setRange(startMs, endMs);
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                imPlay.setImageResource(R.mipmap.startx);
                                mediaPlayer.pause();
                            }
                            mediaPlayer.seekTo((int) startMs);
                        }
                        refreshTimeViews();

                    }
                });
                break;
        }
    }


    /**
     * 显示加载提示框
     */
    public void showLoading(String message) {
        // Built once and reused, so progress updates change the text of the dialog already on
        // screen instead of opening new ones.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // ==================== 激励广告回调 ====================

    @Override
    public void onRewardGranted() {
        // A watched reward goes on to the name prompt without checking the quota.
        AnalyticsUtils.onEvent("_AudioCut_WATCH");
        clampFadesThenPrompt();
    }

}
