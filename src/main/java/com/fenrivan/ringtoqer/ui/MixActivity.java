/*
 * Lets the user trim, balance and preview two audio tracks together, then mix them into one file
 * with ffmpeg. initData reads the two chosen Audio items from the intent and loads the incentive
 * ad. initView prepares both MediaPlayers, wires the mode, loop, volume, range and scrub controls,
 * and starts the syncPlayback tick, which reposts progressTask through handler every 100 ms. The
 * range sliders write start and end times in milliseconds into shared fields that the preview,
 * playSeekbar and startMixing all read. executeMix runs the built arguments and, once the output
 * has been media-scanned, records a use and opens the result in AudioPlayActivity.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.ad.IncentiveActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.merge.MixCommands;
import com.fenrivan.ringtoqer.widegt.WindowedSeekBar;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.RatingDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for mixing two chosen tracks: each gets a trimmed range and a volume, both play together
 * as a preview, and the mix runs as an ffmpeg argument list through FormatConverter. onRewardGranted
 * resumes the mix once the incentive ad has been watched.
 */
public class MixActivity extends IncentiveActivity implements IncentiveActivity.IncentiveCallback {
    /**
     * Static, so it is shared by every instance of this screen. initData replaces it with the
     * intent's list, and entries 0 and 1 become the first and second track everywhere else.
     */
    private static List<Audio> selectedAudios = new ArrayList();
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    /**
     * End of the first track's selected range in milliseconds. preparePlayers sets it to the full
     * duration, and the range slider sets it to rightThumb * duration / 100.
     */
    private Double firstEnd = 0.0d;
    /**
     * Full length of the first track in milliseconds, as reported by MediaPlayer.getDuration after
     * prepare.
     */
    private int firstDuration;
    private MediaPlayer firstPlayer;
    /**
     * Start of the first track's selected range in milliseconds. Seeks, progress offsets and the
     * mix arguments are all measured from it.
     */
    private Double firstStart = 0.0d;
    /**
     * Linear gain from 0 to 1 that is passed to the mix builder. It keeps 0.9 until the volume bar
     * is first moved, and then holds the same log-curve value that the player uses.
     */
    private Double firstVolume = 0.9d;
    /**
     * Drives the 100 ms progressTask loop. onDestroy removes the pending task before setting this
     * to null.
     */
    private Handler handler = new Handler();
    /**
     * Created at the end of initView. startMixing shows it, and every FormatConverter outcome
     * dismisses it.
     */
    private ProgressHelper progressDialog;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    /**
     * Length of the first selected range in milliseconds, rewritten on each move of the first
     * range slider.
     */
    private Double leftRangeLength;
    /**
     * initData replaces this with AnalyticsUtils.getIncentiveType(), and the same value is used to load
     * the ad and to show it.
     */
    private int mixLimit = 2;
    /**
     * Either "longest" or "shortest", set by the radio group. It decides playSeekbar's maximum,
     * when syncPlayback stops the preview, and which MixCommands builder runs.
     */
    private String mixMode = "longest";
    /**
     * Argument array for the ffmpeg run. startMixing builds it and executeMix consumes it.
     */
    private String[] mixCommands;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.music_name_t)
    TextView musicNameT;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_seek)
    AppCompatSeekBar musicSeek;
    @BindView(R.id.music_seek_t)
    AppCompatSeekBar musicSeekT;
    @BindView(R.id.music_voice)
    TextView musicVoice;
    @BindView(R.id.music_voice_t)
    TextView musicVoiceT;
    @BindView(R.id.paly_start_time)
    TextView palyStartTime;
    @BindView(R.id.play_end_time)
    TextView playEndTime;
    @BindView(R.id.play_seekbar)
    AppCompatSeekBar playSeekbar;
    private Double rightRangeLength;
    @BindView(R.id.radioButton_long)
    RadioButton radioButtonLong;
    @BindView(R.id.radioButton_short)
    RadioButton radioButtonShort;
    @BindView(R.id.rg_bt)
    RadioGroup rgBt;
    @BindView(R.id.seekBar)
    WindowedSeekBar seekBar;
    @BindView(R.id.seekBar_t)
    WindowedSeekBar seekBarT;
    /**
     * Mirrors cbSelect. It is only read in "longest" mode, where true picks the looped builder and
     * false picks the plain longest one.
     */
    private boolean selectEnabled = true;
    private Double secondEnd = 0.0d;
    private int secondDuration;
    private MediaPlayer secondPlayer;
    private Double secondStart = 0.0d;
    private Double secondVolume = 0.9d;
    /**
     * Source path of entry 0. It is used both as the MediaPlayer data source and as the mix input.
     */
    private String firstPath;
    private String secondPath;
    /**
     * Display width in pixels, taken in initView. Both range bars are sized to this width minus 40
     * dp.
     */
    private int screenWidth;
    /**
     * Destination chosen in NameInputDialog. On finish it is scanned and then handed to
     * AudioPlayActivity.
     */
    private String outputPath;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_merge)
    TextView tvMerge;
    @BindView(R.id.videorage_leftthumb_time)
    TextView videorageLeftthumbTime;
    @BindView(R.id.videorage_leftthumb_time_t)
    TextView videorageLeftthumbTimeT;
    @BindView(R.id.videorage_rightthumb_time)
    TextView videorageRightthumbTime;
    @BindView(R.id.videorage_rightthumb_time_t)
    TextView videorageRightthumbTimeT;
    /**
     * Calls syncPlayback, which posts this same runnable again, so one post keeps the tick
     * running. It is assigned only once both players are prepared.
     */
    private Runnable progressTask;

    public MixActivity() {
        new SimpleDateFormat("mm:ss");
    }

    /**
     * The list is cast to ArrayList to fit putParcelableArrayList, so callers must pass an
     * ArrayList. initData reads its first two entries back under the same "type" key.
     */
    public static void startActivity(Context context, List<Audio> types) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, MixActivity.class);
        bundle.putParcelableArrayList("type", (ArrayList) types);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Stops and releases both players. It also cancels the pending tick so that syncPlayback stops
     * being posted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firstPlayer != null) {
            firstPlayer.stop();
            firstPlayer.release();
            firstPlayer = null;
        }
        if (secondPlayer != null) {
            secondPlayer.stop();
            secondPlayer.release();
            secondPlayer = null;
        }
        // The pending task must be removed while handler is still set. Otherwise the loop would
        // keep touching the released players after the screen is gone.
        this.handler.removeCallbacks(progressTask);
        this.handler = null;
    }

    /**
     * The play button toggles both players, refreshes progress through syncPlayback and then picks
     * the icon. The merge button goes through the free-use check.
     */
    @OnClick({R.id.music_play, R.id.tv_merge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_play:
                // Each player is flipped on its own isPlaying state, not on a shared flag.
                if (firstPlayer != null) {
                    if (this.firstPlayer.isPlaying()) {
                        this.firstPlayer.pause();
                    } else {
                        this.firstPlayer.start();
                    }
                }
                if (secondPlayer != null) {
                    if (this.secondPlayer.isPlaying()) {
                        this.secondPlayer.pause();
                    } else {
                        this.secondPlayer.start();
                    }
                }
                syncPlayback();
                // The icon changes only when both players exist. It shows pause if either one is
                // still playing.
                if (!(firstPlayer == null || this.secondPlayer == null)) {
                    if (this.firstPlayer.isPlaying() || this.secondPlayer.isPlaying()) {
                        musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_pause));
                        return;
                    } else {
                        musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                        return;
                    }
                }
                return;
            case R.id.tv_merge:
                checkAndMix();
                return;
            default:
                return;
        }
    }

    /**
     * Free uses are counted under "MIX_AUDIO_TIMES" and only recorded after a finished, scanned
     * mix. When none are left, the rating dialog's action shows the incentive ad, and onRewardGranted
     * continues from there.
     */
    private void checkAndMix() {
        if (UsageCounter.canUse("MIX_AUDIO_TIMES")) {
            startMixing();
        } else {
            new RatingDialog(this, "MIX_AUDIO_TIMES", () -> showIncentive(this.mixLimit));
        }
    }

    /**
     * The name dialog supplies the output path. progressDialog must already exist, which initView
     * guarantees. Cancelling the progress dialog exits the running RxFFmpeg command.
     */
    private void startMixing() {
        new NameInputDialog(this, "音频混合", AppConstants.OUTPUT_DIR, path -> {
            this.outputPath = path;
            this.progressDialog.showProgress(this);
            this.progressDialog.getProgressDialog().setOnCancelListener(dialogInterface -> RxFFmpegInvoke.getInstance().exit());
            // In "longest" mode the track with the longer selected range is passed first, along
            // with its own volume. Example: first 0–30000 ms and second 5000–15000 ms gives 30000
            // > 10000, so the first track goes first as 0 s–30 s and the second as 5 s–15 s.
            if (this.mixMode.equals("longest")) {
                // Milliseconds are turned into whole seconds by casting to int and then dividing
                // as integers, so 15999 ms becomes 15. Because the comparison is strict, equal
                // range lengths put the second track first.
                if (this.firstEnd - this.firstStart > this.secondEnd - this.secondStart) {
                    mixCommands = this.selectEnabled
                        ? MixCommands.buildMixLoopedArgs(this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000,
                        this.secondPath, (int) (secondStart-0)/ 1000, (int) (secondEnd-0) / 1000, this.outputPath, firstVolume, secondVolume)
                        : MixCommands.buildMixLongestArgs(this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000,
                        this.secondPath, (int) (secondStart-0) / 1000,(int) (secondEnd-0) / 1000, this.outputPath, firstVolume, secondVolume);
                } else {
                    mixCommands = this.selectEnabled
                        ? MixCommands.buildMixLoopedArgs(this.secondPath, (int) (secondStart-0) / 1000, (int) (secondEnd-0) / 1000,
                        this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000, this.outputPath, secondVolume, firstVolume)
                        : MixCommands.buildMixLongestArgs(this.secondPath, (int) (secondStart-0) / 1000, (int) (secondEnd-0) / 1000,
                        this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000, this.outputPath, secondVolume, firstVolume);
                }
            } else {
                // In "shortest" mode the shorter range leads instead. The first track leads when
                // the two lengths are equal.
                if (this.firstEnd - this.firstStart > this.secondEnd - this.secondStart) {
                    mixCommands = MixCommands.buildMixShortestArgs(this.secondPath, (int) (secondStart-0) / 1000, (int) (secondEnd-0) / 1000,
                        this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000, this.outputPath, secondVolume, firstVolume);
                } else {
                    mixCommands = MixCommands.buildMixShortestArgs(this.firstPath, (int) (firstStart-0) / 1000, (int) (firstEnd-0) / 1000,
                        this.secondPath, (int) (secondStart-0) / 1000, (int) (secondEnd-0) / 1000, this.outputPath, firstVolume, secondVolume);
                }
            }
            executeMix();
        });
    }
    /**
     * Runs mixCommands through FormatConverter and forwards its percent to the progress dialog.
     * Cancel and error only dismiss the dialog, and errors are also logged. Only onFinish goes on
     * to scan, count the use, open the result and close this screen.
     */
    private void executeMix() {
        FormatConverter.execute(this, this.mixCommands, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int percent) {
                if (progressDialog != null) {
                    progressDialog.setPercentProgress(percent);
                }
            }

            @Override
            public void onCancel() {
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }

            }

            @Override
            public void onError(String errorMessage) {
                DebugLog.log(errorMessage);
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
            }

            @Override
            public void onFinish() {
                // AudioPlayActivity is started only from the scan callback, after MediaScanHelper
                // has processed outputPath.
                new MediaScanHelper(MixActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (MixActivity.this.progressDialog != null) {
                            MixActivity.this.progressDialog.dismissProgress();
                        }
                        UsageCounter.recordUse("MIX_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(MixActivity.this, outputPath);
                        // Finishing removes the mixing screen from the back stack, so leaving the
                        // player does not return here.
                        MixActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Both players are prepared synchronously and start playing at once. The range is reset to the
     * full track. If a data source fails, the exception is printed, a toast says so and the screen
     * closes; progressTask is not assigned.
     */
    private void preparePlayers() {
        // Relies on initData having already filled selectedAudios and both paths.
        this.musicName.setText(selectedAudios.get(0).getDisplayName());
        this.musicNameT.setText(selectedAudios.get(1).getDisplayName());
        firstPlayer = new MediaPlayer();
        secondPlayer = new MediaPlayer();
        try {
            this.firstPlayer.setDataSource(this.firstPath);
            this.secondPlayer.setDataSource(this.secondPath);
            // prepare() is the synchronous MediaPlayer call and blocks the calling thread until
            // the source is ready. Both durations are only valid after it returns.
            this.firstPlayer.prepare();
            this.secondPlayer.prepare();
            this.firstDuration = this.firstPlayer.getDuration();
            this.secondDuration = this.secondPlayer.getDuration();
            this.firstStart = 0.0d;
            this.secondStart = 0.0d;
            // Durations are stored in milliseconds as doubles. For example, a 3-minute track gives
            // firstEnd = 180000.0.
            this.firstEnd = (double) this.firstDuration;
            this.secondEnd = (double) this.secondDuration;
            this.firstPlayer.start();
            this.secondPlayer.start();
            // Assigned only after both players have started. syncPlayback's postDelayed reposts
            // this runnable.
            progressTask = () -> {
                syncPlayback();
            };
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showLongToastCenter(this, "读取歌曲失败，请重新选择");
            finish();
        }
    }

    /**
     * Wires the loop checkbox and the mode radio group, sets playSeekbar's initial length, and
     * handles scrubbing. It must run after preparePlayers, because every range field it reads is
     * set there.
     */
    private void setupControls() {
        this.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                selectEnabled = isChecked;
            }
        });
        // Changing the mode pauses both players and rewinds each one to its own range start. The
        // bar is then reset to the longer range in "longest" mode or the shorter range in
        // "shortest" mode, in milliseconds.
        this.rgBt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (firstPlayer != null) {
                    if (firstPlayer.isPlaying()) {
                        firstPlayer.pause();
                    }
                    firstPlayer.seekTo((int) (firstStart-0));
                }
                if (secondPlayer != null) {
                    if (secondPlayer.isPlaying()) {
                        secondPlayer.pause();
                    }
                    secondPlayer.seekTo((int) (secondStart-0));
                }
                musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                if (id == R.id.radioButton_long) {
                    // The loop checkbox row is visible only in "longest" mode, because
                    // selectEnabled is read only on that path.
                    llSelect.setVisibility(View.VISIBLE);
                    mixMode = "longest";
                    if (firstEnd - firstStart >= secondEnd - secondStart) {
                        playSeekbar.setMax((int) (firstEnd - firstStart));
                        playSeekbar.setProgress(0);
                        palyStartTime.setText("00:00");
                        playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                    } else {
                        playSeekbar.setMax((int) (secondEnd - secondStart));
                        playSeekbar.setProgress(0);
                        palyStartTime.setText("00:00");
                        playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                    }
                }
                if (id == R.id.radioButton_short) {
                    llSelect.setVisibility(View.GONE);
                    mixMode = "shortest";
                    if (firstEnd - firstStart >= secondEnd - secondStart) {
                        playSeekbar.setMax((int) (secondEnd - secondStart));
                        playSeekbar.setProgress(0);
                        palyStartTime.setText("00:00");
                        playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                    } else {
                        playSeekbar.setMax((int) (firstEnd - firstStart));
                        playSeekbar.setProgress(0);
                        palyStartTime.setText("00:00");
                        playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                    }
                }
            }
        });
        // During setup mixMode still holds its initial "longest", so the bar starts at the longer
        // of the two full durations.
        if (this.mixMode.equals("longest")) {
            try {
                if (this.firstEnd - this.firstStart >= this.secondEnd - this.secondStart) {
                    this.playSeekbar.setMax((int) (this.firstEnd - this.firstStart));
                    this.playSeekbar.setProgress(0);
                    this.palyStartTime.setText("00:00");
                    this.playEndTime.setText(formatTime((int) (this.firstEnd - this.firstStart)));
                } else {
                    this.playSeekbar.setMax((int) (this.secondEnd - this.secondStart));
                    this.playSeekbar.setProgress(0);
                    this.palyStartTime.setText("00:00");
                    this.playEndTime.setText(formatTime((int) (this.secondEnd - this.secondStart)));
                }
            } catch (Exception e) {
                ToastUtils.showLongToastCenter(this, "读取歌曲失败，请重新选择");
            }
        }
        // playSeekbar progress is a millisecond offset into the selected ranges. Releasing the
        // thumb seeks each player to its own start plus that offset.
        this.playSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!(firstPlayer == null || secondPlayer == null)) {
                    if (firstPlayer.isPlaying() || secondPlayer.isPlaying()) {
                        // While the preview is active, a player that was paused at its range end
                        // restarts if the new offset falls inside its range. Example: the first
                        // range is 20000 ms, the second is 10000 ms, and only the first is
                        // playing. Dropping the thumb at 5000 gives 5000 < 10000, so the second
                        // player starts again.
                        if (!firstPlayer.isPlaying() && ((double) playSeekbar.getProgress()) < firstEnd - firstStart) {
                            firstPlayer.start();
                        }
                        if (!secondPlayer.isPlaying() && ((double) playSeekbar.getProgress()) < secondEnd - secondStart) {
                            secondPlayer.start();
                        }
                    }
                }
                if (firstPlayer != null) {
                    firstPlayer.seekTo((int) ((double) seekBar.getProgress() + firstStart));
                }
                if (secondPlayer != null) {
                    secondPlayer.seekTo((int) ((double) seekBar.getProgress() + secondStart));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Maps each 0–100 volume bar to a gain for both the live player and the mix. Progress 100
     * gives max(1, 0) = 1, and log 1 = 0, so the gain is 1.0. Progress 90 gives 1 − log 10 / log
     * 100 = 0.5, and progress 0 gives 1 − 1 = 0. The floor of 1 keeps log away from zero, where it
     * would be negative infinity.
     */
    private void setupVolumeSeekBars() {
        this.musicSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicVoice.setText("歌曲音量:" + Integer.toString(progress));
                // logarithmic volume curve
                double db = Math.max(1, 100 - progress);
                // The same value is kept twice: as a float for MediaPlayer.setVolume and as a
                // double for the mix arguments.
                float dba = (float) (1.0d - (Math.log(db) / Math.log(100.0d)));
                firstVolume = 1.0d - (Math.log(db) / Math.log(100.0d));
                firstPlayer.setVolume(dba, dba);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.musicSeekT.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicVoiceT.setText("歌曲音量:" + Integer.toString(progress));
                double db = Math.max(1, 100 - progress);
                float dba = (float) (1.0d - (Math.log(db) / Math.log(100.0d)));
                secondVolume = 1.0d - (Math.log(db) / Math.log(100.0d));
                secondPlayer.setVolume(dba, dba);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Sizes the first range bar to the screen width minus 40 dp, puts its thumbs at 0 and 100, and
     * labels the full duration. Its listener converts thumb percentages into firstStart and
     * firstEnd.
     */
    private void initFirstSeekBar() {
        this.videorageLeftthumbTime.setText(formatTime(0));
        this.videorageRightthumbTime.setText(formatTime(this.firstDuration));
        this.seekBar.setViewWidth((this.screenWidth - ((int) dpToPx(this, 40))));
        this.seekBar.getLayoutParams().width = this.seekBar.getViewWidth();
        this.seekBar.invalidate();
        this.seekBar.refreshLayout();
        // With a nonzero duration these evaluate to 0 and 100. A zero duration would give NaN
        // under double division rather than an exception.
        this.seekBar.setLeftThumb(0.0 / this.firstDuration);
        this.seekBar.setRightThumb(this.firstDuration * 100.0 / this.firstDuration);
        this.seekBar.setSeekBarChangeListener(new WindowedSeekBar.OnRangeChangeListener() {
            @Override
            public void onRangeChanged(int leftThumb, int leftPos, int rightThumb, int rightPos, int trackWidth, int thumbTouchState) {
                // Thumbs are percentages, so each step is one hundredth of the duration. Example:
                // a duration of 180000 ms with thumbs at 10 and 60 gives a range of 18000 to
                // 108000 ms, labelled 00:18 and 01:48.
                double step = firstDuration / 100.0;
                double leftTime = leftThumb * step;
                double rightTime = step * rightThumb;
                firstStart = leftTime;
                firstEnd = rightTime;
                leftRangeLength = firstEnd - firstStart;
                videorageLeftthumbTime.setText(formatTime((int) leftTime));
                videorageRightthumbTime.setText(formatTime((int) rightTime));
                // Every range change pauses both players, whatever the touch state.
                if (firstPlayer != null) {
                    if (firstPlayer.isPlaying()) {
                        firstPlayer.pause();
                    }
                }
                if (secondPlayer != null) {
                    if (secondPlayer.isPlaying()) {
                        secondPlayer.pause();
                    }
                }
                // Only a touch state of 2 resets the bar and restarts the preview. Other values
                // leave both players paused at their current positions.
                if (thumbTouchState != 1) {
                    if (thumbTouchState == 2) {
                        if (mixMode.equalsIgnoreCase("shortest")) {
                            if (firstEnd - firstStart >= secondEnd - secondStart) {
                                playSeekbar.setMax((int) (secondEnd - secondStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                            } else {
                                playSeekbar.setMax((int) (firstEnd - firstStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                            }
                        } else {
                            if (firstEnd - firstStart >= secondEnd - secondStart) {
                                playSeekbar.setMax((int) (firstEnd - firstStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                            } else {
                                playSeekbar.setMax((int) (secondEnd - secondStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                            }
                        }
                        // The pending tick is removed before syncPlayback posts a new one below,
                        // so only one 100 ms chain is queued.
                        handler.removeCallbacks(progressTask);
                        if (firstPlayer != null) {
                            firstPlayer.seekTo((int) (firstStart-0));
                            musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                        }
                        if (secondPlayer != null) {
                            secondPlayer.seekTo((int) (secondStart-0));
                        }
                        // Both players were paused above, so these toggles start them again from
                        // their new range starts.
                        if (firstPlayer != null) {
                            if (firstPlayer.isPlaying()) {
                                firstPlayer.pause();
                            } else {
                                firstPlayer.start();
                            }
                        }
                        if (secondPlayer != null) {
                            if (secondPlayer.isPlaying()) {
                                secondPlayer.pause();
                            } else {
                                secondPlayer.start();
                            }
                        }
                        syncPlayback();
                        if (secondPlayer != null && firstPlayer != null) {
                            if (secondPlayer.isPlaying() || firstPlayer.isPlaying()) {
                                musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_pause));
                            } else {
                                musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                            }
                        }
                    }
                }
            }

            @Override
            public void onTouchStateChanged(int thumbTouchState) {

            }
        });
    }

    /**
     * Mirrors initFirstSeekBar for the second track, writing secondStart, secondEnd and
     * rightRangeLength with the same percentage-to-millisecond step.
     */
    private void initSecondSeekBar() {
        this.videorageLeftthumbTimeT.setText(formatTime(0));
        this.videorageRightthumbTimeT.setText(formatTime(this.secondDuration));
        this.seekBarT.setViewWidth((this.screenWidth - ((int) dpToPx(this, 40))));
        this.seekBarT.getLayoutParams().width = this.seekBarT.getViewWidth();
        this.seekBarT.invalidate();
        this.seekBarT.refreshLayout();
        this.seekBarT.setLeftThumb(0.0 / this.secondDuration);
        this.seekBarT.setRightThumb(this.secondDuration * 100.0 / this.secondDuration);
        this.seekBarT.setSeekBarChangeListener(new WindowedSeekBar.OnRangeChangeListener() {
            @Override
            public void onRangeChanged(int leftThumb, int leftPos, int rightThumb, int rightPos, int trackWidth, int thumbTouchState) {
                double step = secondDuration / 100.0;
                double leftTime = leftThumb * step;
                double rightTime = step * rightThumb;
                secondStart = leftTime;
                secondEnd = rightTime;
                rightRangeLength = secondEnd - secondStart;
                videorageLeftthumbTimeT.setText(formatTime((int) leftTime));
                videorageRightthumbTimeT.setText(formatTime((int) rightTime));
                if (firstPlayer != null) {
                    if (firstPlayer.isPlaying()) {
                        firstPlayer.pause();
                    }
                }
                if (secondPlayer != null) {
                    if (secondPlayer.isPlaying()) {
                        secondPlayer.pause();
                    }
                }
                // Same reset as the first bar: only state 2 recomputes playSeekbar for the current
                // mode, rewinds both players to their range starts and restarts the preview.
                if (thumbTouchState != 1) {
                    if (thumbTouchState == 2) {
                        if (mixMode.equalsIgnoreCase("shortest")) {
                            if (firstEnd - firstStart >= secondEnd - secondStart) {
                                playSeekbar.setMax((int) (secondEnd - secondStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                            } else {
                                playSeekbar.setMax((int) (firstEnd - firstStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                            }
                        } else {
                            if (firstEnd - firstStart >= secondEnd - secondStart) {
                                playSeekbar.setMax((int) (firstEnd - firstStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (firstEnd - firstStart)));
                            } else {
                                playSeekbar.setMax((int) (secondEnd - secondStart));
                                playSeekbar.setProgress(0);
                                palyStartTime.setText("00:00");
                                playEndTime.setText(formatTime((int) (secondEnd - secondStart)));
                            }
                        }
                        // Removing the pending tick first keeps a single repost chain once
                        // syncPlayback runs below.
                        handler.removeCallbacks(progressTask);
                        if (secondPlayer != null) {
                            secondPlayer.seekTo((int) (secondStart-0));
                            musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                        }
                        if (firstPlayer != null) {
                            firstPlayer.seekTo((int) (firstStart-0));
                        }
                        if (firstPlayer != null) {
                            if (firstPlayer.isPlaying()) {
                                firstPlayer.pause();
                            } else {
                                firstPlayer.start();
                            }
                        }
                        if (secondPlayer != null) {
                            if (secondPlayer.isPlaying()) {
                                secondPlayer.pause();
                            } else {
                                secondPlayer.start();
                            }
                        }
                        syncPlayback();
                        if (secondPlayer != null && firstPlayer != null) {
                            if (secondPlayer.isPlaying() || firstPlayer.isPlaying()) {
                                musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_pause));
                            } else {
                                musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                            }
                        }
                    }
                }
            }

            @Override
            public void onTouchStateChanged(int thumbTouchState) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mix;
    }

    /**
     * Throws if the extra is missing or holds fewer than two entries, because indexes 0 and 1 are
     * read directly.
     */
    @Override
    protected void initData() {
        selectedAudios = getIntent().getParcelableArrayListExtra("type");
        firstPath = selectedAudios.get(0).getUrl();
        secondPath = selectedAudios.get(1).getUrl();
        mixLimit = AnalyticsUtils.getIncentiveType();
        initIncentive(mixLimit, this);
    }

    /**
     * The order matters. Display width comes first, and preparePlayers must set durations and
     * ranges before the controls and range bars read them. syncPlayback then starts the tick, and
     * progressDialog exists before any merge tap can reach startMixing.
     */
    @Override
    protected void initView() {
        initToolbar(this.toolbar,"音频混合");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        preparePlayers();
        setupControls();
        // Calling it again only replaces each bar's listener with an equal one.
        setupVolumeSeekBars();
        setupVolumeSeekBars();
        initSecondSeekBar();
        initFirstSeekBar();
        // Starts the 100 ms refresh loop for playSeekbar and the time label.
        syncPlayback();
        this.progressDialog = new ProgressHelper();
    }

    /**
     * Runs on every tick and after each play toggle or range reset. In "shortest" mode both
     * players stop and rewind once the bar is near its end, and the bar follows the first player.
     * In "longest" mode the track with the shorter range is paused once the offset passes its
     * length, and the bar follows the other track. Exceptions are printed and the next tick is
     * still posted.
     */
    public void syncPlayback() {
        if (mixMode.equalsIgnoreCase("shortest")) {
            try {
                // The end is detected 500 ms early. With a maximum of 10000 ms, playback stops and
                // rewinds once progress reaches 9500.
                if (playSeekbar.getProgress() >= playSeekbar.getMax() - 500) {
                    if (firstPlayer != null) {
                        if (firstPlayer.isPlaying()) {
                            firstPlayer.pause();
                            firstPlayer.seekTo((int) (firstStart-0));
                        }
                    }
                    if (secondPlayer != null) {
                        if (secondPlayer.isPlaying()) {
                            secondPlayer.pause();
                            secondPlayer.seekTo((int) (secondStart-0));
                        }
                    }
                    musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                }
                if (firstPlayer != null) {
                    // The offset is the player position minus the range start. Example: position
                    // 23000 and firstStart 18000 give progress 5000, labelled 00:05.
                    playSeekbar.setProgress((int) (firstPlayer.getCurrentPosition() - firstStart));
                    palyStartTime.setText(formatTime((int) (firstPlayer.getCurrentPosition() - firstStart)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // When the two range lengths are equal, the first player drives the bar.
                if (this.firstEnd - this.firstStart >= this.secondEnd - this.secondStart) {
                    // Pauses the second player once the bar has passed its range. Example: with
                    // ranges of 30000 and 10000 ms, the second player pauses at progress 10000
                    // while the first keeps playing.
                    if (!(this.secondPlayer == null || !secondPlayer.isPlaying() || ((double) playSeekbar.getProgress()) < secondEnd - secondStart)) {
                        secondPlayer.pause();
                    }
                    if (playSeekbar.getProgress() >= playSeekbar.getMax() - 500) {
                        if (firstPlayer != null) {
                            if (firstPlayer.isPlaying()) {
                                firstPlayer.pause();
                                firstPlayer.seekTo((int) (firstStart-0));
                                secondPlayer.seekTo((int) (secondStart-0));
                            }
                        }
                        if (secondPlayer != null) {
                            if (secondPlayer.isPlaying()) {
                                secondPlayer.pause();
                                secondPlayer.seekTo((int) (secondStart-0));
                                firstPlayer.seekTo((int) (firstStart-0));
                            }
                        }
                        musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                    }
                    if (firstPlayer != null) {
                        playSeekbar.setProgress((int) (firstPlayer.getCurrentPosition() - firstStart));
                        palyStartTime.setText(formatTime((int) (firstPlayer.getCurrentPosition() - firstStart)));
                    }
                } else {
                    // Mirror case: the second range is longer, so the first player is paused once
                    // the offset passes the first range's length.
                    if (!(this.firstPlayer == null || !firstPlayer.isPlaying() || ((double) playSeekbar.getProgress()) < firstEnd - firstStart)) {
                        firstPlayer.pause();
                    }
                    if (playSeekbar.getProgress() >= playSeekbar.getMax() - 500) {
                        if (firstPlayer != null) {
                            if (firstPlayer.isPlaying()) {
                                firstPlayer.pause();
                                firstPlayer.seekTo((int) (firstStart-0));
                                secondPlayer.seekTo((int) (secondStart-0));
                            }
                        }
                        if (secondPlayer != null) {
                            if (secondPlayer.isPlaying()) {
                                secondPlayer.pause();
                                secondPlayer.seekTo((int) (secondStart-0));
                                firstPlayer.seekTo((int) (firstStart-0));
                            }
                        }
                        musicPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_mix_play));
                    }
                    // Here the bar follows the second player, because its range is the longer one.
                    if (secondPlayer != null) {
                        playSeekbar.setProgress((int) (secondPlayer.getCurrentPosition() - secondStart));
                        palyStartTime.setText(formatTime((int) (secondPlayer.getCurrentPosition() - secondStart)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted on every path, including after a caught exception, so the loop keeps running
        // until onDestroy removes it.
        handler.postDelayed(progressTask,100);
    }

    /**
     * Converts dp to pixels by scaling by densityDpi / 160. For example, 40 dp at 480 dpi gives
     * 120 px.
     */
    public float dpToPx(Context context, int valueInDp) {
        return ((float) valueInDp) * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss once the time reaches 60 minutes. Example:
     * 125000 gives "02:05", and 3725000 gives 62 minutes and 5 seconds, shown as "1:02:05".
     * Anything under 1000 also gives "00:00", because seconds are truncated.
     */
    private static String formatTime(int time) {
        if (time == 0) {
            return "00:00";
        }
        int second = (time / 1000) % 60;
        int minute = ((time / 1000) / 60);
        if (minute < 60) {
            return (minute > 9 ? minute : "0" + minute) + ":" + (second > 9 ? second : "0" + second);
        } else {
            int minute1 = minute % 60;
            return (minute / 60) + ":" + (minute1 > 9 ? minute1 : "0" + minute1) + ":" + (second > 9 ? second : "0" + second);
        }
    }

    @Override
    public void onRewardGranted() {
        startMixing();
    }
}
