/*
 * Lets the user play a chosen audio file through SoundTouch with live pitch and tempo changes,
 * then export the altered sound to a new file. initView reads the path from the intent extra
 * "type" and loads the Audio metadata. initData rejects a missing file, fills the header, starts
 * the player, then wires the seek bars and creates the progress dialog helper. The pitch and tempo
 * fields are shared: the seek bars and preset radio buttons write them and push them into the live
 * player, and exportAudio reads them to build the file writer. A Handler-posted runnable refreshes
 * the position display about once a second.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.core.bean.AudioInfo;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.ad.BasePlaqueActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.TimeFormat;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;
import com.smp.soundtouchandroid.SoundStreamFileWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SoundTouchActivity extends BasePlaqueActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_pic)
    ImageView imPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_else)
    TextView tvElse;
    @BindView(R.id.pitch_show)
    TextView pitchShow;
    @BindView(R.id.pitch_seek)
    AppCompatSeekBar pitchSeek;
    @BindView(R.id.tempo_show)
    TextView tempoShow;
    @BindView(R.id.tempo_seek)
    AppCompatSeekBar tempoSeek;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.xhr)
    RadioButton xhr;
    @BindView(R.id.bsr)
    RadioButton bsr;
    @BindView(R.id.zxy)
    RadioButton zxy;
    @BindView(R.id.mhh)
    RadioButton mhh;
    @BindView(R.id.rg_voice)
    RadioGroup rgVoice;
    @BindView(R.id.playing_time)
    TextView playingTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.row1)
    TableRow row1;
    @BindView(R.id.im_play)
    ImageView imPlay;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tools)
    LinearLayout tools;

    /**
     * Lets the completion branch of the export listener run only once; it is cleared at the first
     * 100 percent report and no shown code sets it back to true.
     */
    Boolean exportEnabled = true;
    /**
     * 音频路径
     */
    private String audioPath;
    /**
     * 导出文件路径
     */
    private String outputPath;
    /**
     * 播放器
     */
    private SoundStreamAudioPlayer player;
    /**
     * The running export; cancelling the progress dialog stops it.
     */
    private SoundStreamFileWriter writer;
    /**
     * 变调系数(速度,音调,速率)
     */
    private float tempo = 0f;
    /**
     * Pitch shift in semitones taken from the pitch bar; it is also passed to the file writer on
     * export.
     */
    private float pitch = 0f;
    private float speed = 1.0f;
    /**
     * Export speed factor derived from tempo in exportAudio; for example, tempo 60 gives 1.6 and
     * tempo -33 gives 0.67.
     */
    private float rate;
    private Audio audio;
    /**
     * 时间格式化 (in UTC, set in initView)
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private ProgressHelper loadingDialog;
    /**
     * Starts true because initData begins playback at once through startPlayer.
     */
    private boolean playing = true;
    /**
     * 开启一个handler
     */
    public Handler handler = new Handler();
    /**
     * 更新播放进度
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            // 更新音频播放进度
            try {
                // SimpleDateFormat treats a number as milliseconds since the epoch, and with UTC
                // set in initView the mm:ss text is then just the elapsed part, so 65000 gives
                // 01:05; failures are only logged, so the runnable still reschedules itself.
                playingTime.setText(timeFormat.format(player.getPlayedDuration() / 1000));
                seekBar.setProgress((int) player.getPlayedDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is installed again on every tick; progress equal to the duration pauses
            // playback and shows the play icon, and releasing the thumb seeks the player to the
            // bar's position, which uses the same units as the player.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (player.getDuration() == progress) {
                        player.pause();
                        playing = false;
                        imPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    player.seekTo(seekBar.getProgress());
                }
            });

            // 1s后重新更新音频播放进度
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    /**
     * 开始播放
     */
    private void startPlayer() {
        try {
            // 实例化音频输出
            player = new SoundStreamAudioPlayer(0, audioPath, 1.0f, pitch);
            player.setRate(speed);
            player.setLoopStart(0);
            // Loop bounds cover the whole track, from 0 to its duration.
            player.setLoopEnd(player.getDuration());

            // 启动播放线程
            new Thread(player).start();
            player.start();

            player.setOnProgressChangedListener(new OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int track, double pct, long played) {
                }

                @Override
                public void onTrackEnd(int track) {
                }

                @Override
                public void onExceptionThrown(String message) {
                }
            });

            // The seek bar max uses the same units as getPlayedDuration, so progressUpdater can
            // copy the position straight into it.
            long trackLength = player.getDuration();
            seekBar.setMax((int) trackLength);
            totalTime.setText(timeFormat.format(trackLength / 1000));
            tvName.setText(audio.getDisplayName());

            // 启动播放时间显示线程
            player.getPlayedDuration();
            // The first refresh comes after 100 ms, and progressUpdater then repeats every second.
            // If setup throws, the error is only logged and player may stay null, which the seek
            // bar and click handlers check for.
            handler.postDelayed(progressUpdater, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置seekBar
     */
    private void setupSeekBars() {
        pitchSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 显示变调系数
                float show = progress - 12;
                pitchShow.setText("音调: " + show);
                // 更新播放器
                pitch = show;
                if (player != null) {
                    player.setPitchSemi(pitch);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tempoSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 显示变调系数
                float show = progress - 50;
                tempo = show;
                tempoShow.setText("速度: " + show);
                // 更新播放器
                if (player != null) {
                    player.setTempoChange(tempo);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each preset only moves the two bars, and their listeners then update the fields, labels
        // and live player; for example, xhr sets tempo +60 and pitch +8.
        rgVoice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.normal:
                    tempoSeek.setProgress(50);
                    pitchSeek.setProgress(12);
                    break;
                case R.id.xhr:
                    tempoSeek.setProgress(110);
                    pitchSeek.setProgress(20);
                    break;
                case R.id.bsr:
                    tempoSeek.setProgress(63);
                    pitchSeek.setProgress(6);
                    break;
                case R.id.zxy:
                    tempoSeek.setProgress(86);
                    pitchSeek.setProgress(18);
                    break;
                case R.id.mhh:
                    tempoSeek.setProgress(17);
                    pitchSeek.setProgress(10);
                    break;
            }
        });
    }

    /**
     * 导出变声后的文件
     */
    private void exportAudio() {
        // Playback is halted before exporting, and the button is reset to the play icon.
        if (player != null) {
            player.pause();
            player.stop();
            playing = false;
            imPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
        }
        loadingDialog.showProgress(this);
        // Cancelling the dialog stops the running writer; writer is null until the first export
        // builds one.
        loadingDialog.getProgressDialog().setOnCancelListener(dialog -> {
            if (writer != null) {
                writer.stop();
            }
        });
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The name is a yyyyMMddHHmmss timestamp plus a fixed label and .mp3, so exports made in
        // different seconds get distinct files in OUTPUT_DIR.
        String name = time + "音频变声" + ".mp3";
        outputPath = AppConstants.OUTPUT_DIR + "/" + name;
        try {
            // Turns the percent tempo into a speed factor: negative values give (tempo+100)/100
            // and the rest give tempo/100+1, so -33 gives 0.67, 0 gives 1.0 and 60 gives 1.6. Both
            // branches meet at 1.0.
            if (tempo < 0) {
                rate = (tempo + 100) / 100;
            } else {
                rate = (tempo / 100) + 1;
            }
            writer = new SoundStreamFileWriter(0, audioPath, outputPath, rate, pitch);
            // Start the writing thread
            new Thread(writer).start();
            writer.start();

            // Listen for writing progress
            writer.setFileWritingListener(new SoundStreamFileWriter.FileWritingListener() {
                @Override
                public void onProgressChanged(int track, double pct, long written) {
                    // pct is scaled by 100 and truncated, so 0.999 gives 99, and only a full 1.0
                    // reaches 100 and triggers the completion branch.
                    int prog = (int) (pct * 100);
                    if (loadingDialog != null) {
                        loadingDialog.setPercentProgress(prog);
                    }
                    if (prog == 100 && exportEnabled) {
                        exportEnabled = false;
                        if (loadingDialog != null) {
                            loadingDialog.dismissProgress();
                        }

                        // Once MediaScanHelper reports completion for the output path, the path is
                        // passed to AudioPlayActivity and this activity finishes.
                        new MediaScanHelper(SoundTouchActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                            @Override
                            public void onComplete() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismissProgress();
                                }
                                AudioPlayActivity.startActivity(SoundTouchActivity.this, outputPath);
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onTrackEnd(int track) {
                }

                @Override
                public void onExceptionThrown(String cause) {
                    // A writer error closes the dialog and asks the user to choose another file.
                    loadingDialog.dismissProgress();
                    ToastUtils.showLongToastCenter(SoundTouchActivity.this, "操作失败，请重新选择音频！");
                }

                @Override
                public void onFinishedWriting(boolean success) {
                }
            });
        } catch (IOException e) {
            // Constructing the writer can throw IOException, which is handled the same way as a
            // writer error.
            e.printStackTrace();
            loadingDialog.dismissProgress();
            ToastUtils.showLongToastCenter(this, "操作失败，请重新选择音频！");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_touch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 停止播放并移除进度更新
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        handler.removeCallbacks(progressUpdater);
        handler = null;
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, "自定义音频变声");
        // UTC stops the mm:ss formatter from adding the device's time zone offset to durations.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Intent intent = getIntent();
        // Both startActivity overloads store the path under "type" as a String.
        audioPath = intent.getStringExtra("type");
        audio = AudioFileUtils.getAudio(audioPath, 1);
    }

    @Override
    protected void initData() {
        // A file that AudioFileUtils could not read ends the screen before any player is built.
        if (audio == null) {
            ToastUtils.showLongToastCenter(this, "读取歌曲失败，请重新选择");
            finish();
            return;
        }
        tvName.setText(audio.getDisplayName());
        // Shows "0" when the stored duration is not a parseable number.
        String time = "0";
        try {
            time = TimeFormat.formatDuration(Long.parseLong(audio.getDuration()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvElse.setText("大小:" + Formatter.formatFileSize(this, audio.getSize()) + "| 时长:" + time);
        // startPlayer runs before setupSeekBars, and the bar listeners still guard against a null
        // player. loadingDialog is created last, so exportAudio depends on initData having
        // completed before the save button is tapped.
        startPlayer();
        setupSeekBars();
        loadingDialog = new ProgressHelper();
    }

    /**
     * Stores the AudioInfo's path under "type", the form initView reads.
     */
    public static void startActivity(Context context, AudioInfo type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, SoundTouchActivity.class);
        bundle.putString("type", type.getUrl());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same extra as the AudioInfo overload, but it takes the path directly.
     */
    public static void startActivity(Context context, String audioPath) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, SoundTouchActivity.class);
        bundle.putString("type", audioPath);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.im_play, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_play:
                // player stays null if startPlayer failed, and the button then does nothing.
                if (player == null) {
                    break;
                }
                // Resuming seeks to 0 first, so a paused track restarts from the beginning instead
                // of where it stopped.
                if (playing) {
                    player.pause();
                    playing = false;
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                } else {
                    player.seekTo(0);
                    player.start();
                    playing = true;
                    imPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause));
                }
                break;
            case R.id.tv_save:
                exportAudio();
                break;
        }
    }
}
