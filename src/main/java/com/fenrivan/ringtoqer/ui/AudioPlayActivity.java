/*
 * Plays one audio file given by its path and offers actions on it: pause and resume, delete,
 * rename, share, and setting it as the call, notification or alarm tone. The path arrives as the
 * "type" extra written by startActivity(Context, String). initData reads that path, loads the
 * file's AudioInfo and starts playback. initView fills the toolbar, the title and the size and
 * date line, and starts the cover rotation. Playback uses the static mediaPlayer shared across
 * instances. A Handler-posted progressUpdater refreshes the time labels and seek bar every second
 * until onDestroy removes it and releases the player. Every action button except listen first
 * pauses playback and the rotation before opening its dialog or screen.
 */
package com.fenrivan.ringtoqer.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.core.FileDetails;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.core.bean.AudioInfo;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.ringtone.callback.RingtoneSetCallback;
import com.fenrivan.ringtoqer.utils.ringtone.setter.RingtoneSetter;
import com.fenrivan.ringtoqer.widegt.FileRenameDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AudioPlayActivity extends BaseActivity implements RingtoneSetCallback {
    /**
     * Static, so it outlives a single instance and is seen by the next one. startPlayback reuses
     * it when it is non-null; onDestroy stops, releases and nulls it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Spins imPic. It pauses whenever playback pauses or completes, and only the listen button
     * starts it again.
     */
    private ObjectAnimator rotationAnimator;
    @BindView(2131296335)
    TextView cheak;
    @BindView(2131296359)
    TextView delte;
    /**
     * Written by shareMusic just before the share intent is built.
     */
    private Uri fileUri;
    @BindView(2131296413)
    ImageView imPic;
    @BindView(2131296448)
    TextView listen;
    @BindView(2131296469)
    TextView more;
    @BindView(2131296511)
    TextView playingTime;
    @BindView(2131296526)
    TextView rename;
    @BindView(2131296565)
    TableRow row1;
    @BindView(2131296591)
    SeekBar seekBar;
    @BindView(2131296596)
    TextView share;
    /**
     * Empty until initData reads the intent extra. After a rename, it switches to the new path
     * only once the media scan of that path completes.
     */
    private String audioPath = "";
    /**
     * initData sets this to an empty AudioInfo at minimum, so initView and the dialogs can read
     * the title without a null check.
     */
    private AudioInfo audioInfo = null;
    @BindView(2131296665)
    Toolbar toolbar;
    @BindView(2131296666)
    LinearLayout tools;
    @BindView(2131296674)
    TextView totalTime;
    @BindView(2131296709)
    TextView tvElse;
    @BindView(2131296726)
    TextView tvName;
    /**
     * Formats a millisecond count as a date in UTC (set in initView), so only minutes and seconds
     * within the hour appear.
     * 185000 ms gives 03:05, and 3725000 ms (62 min 5 s) gives 02:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Runs progressUpdater on the main thread. onDestroy removes its pending callbacks before
     * nulling it.
     */
    public Handler handler = new Handler();
    /**
     * Each run reads position and duration from the shared player, shows them through timeFormat
     * and moves the seek bar to the position. It then reposts itself after 1000 ms, so it keeps
     * going until onDestroy removes it. The seek bar listener is set again on every run.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            AudioPlayActivity.this.playingTime.setText(AudioPlayActivity.this.timeFormat.format(AudioPlayActivity.mediaPlayer.getCurrentPosition()));
            AudioPlayActivity.this.totalTime.setText(AudioPlayActivity.this.timeFormat.format(AudioPlayActivity.mediaPlayer.getDuration()));
            AudioPlayActivity.this.seekBar.setProgress(AudioPlayActivity.mediaPlayer.getCurrentPosition());
            AudioPlayActivity.this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek bar's max is the duration in ms (set in startPlayback), so the
                    // thumb position is a player position. The player seeks only when the drag is
                    // released.
                    AudioPlayActivity.mediaPlayer.seekTo(seekBar.getProgress());
                }
            });
            AudioPlayActivity.this.handler.postDelayed(AudioPlayActivity.this.progressUpdater, 1000);
        }
    };

    /**
     * After a successful rename the dialog callback tells the list to refresh, deletes the old
     * path and announces it as renamed. audioPath and the shown name switch to the new file only
     * when the media scan of filePath reports completion, so until then every action still uses
     * the old path.
     */
    private void showRenameDialog() {
        new FileRenameDialog(this, this.audioPath, new FileRenameDialog.OnFileRenamedListener() {
            @Override
            public void onFileRenamed(final String filePath, final String newFileName) {
                ToastUtils.showLongToastCenterCenter(AudioPlayActivity.this, "修改成功");
                // Posts "1" under the same bus key as the delete flow, so observers of that key
                // reload the audio list.
                LiveDataBus.get().with("REFRESH_AUDIO_LIST_DELDET").setValue("1");
                AudioFileUtils.deleteFile(AudioPlayActivity.this.audioPath);
                AudioFileUtils.notifyFileRenamed(AudioPlayActivity.this, AudioPlayActivity.this.audioPath);
                // Switch to the renamed file once the media scan is done
                new MediaScanHelper(AudioPlayActivity.this, filePath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        AudioPlayActivity.this.audioPath = filePath;
                        AudioPlayActivity.this.tvName.setText(newFileName);
                    }
                });
            }
        });
    }

    private void showSetAsDialog() {
        String[] items = {"来电铃声", "通知铃声", "闹钟铃声"};
        // Indexes follow items: 0 leads to setAsRingtone, 1 to setAsNotification, 2 to
        // setAsAlarm. Any combination may be checked, and confirming with none checked does
        // nothing.
        final boolean[] checked = {false, false, false};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog title comes from audioInfo, which holds an empty AudioInfo when no path was
        // given.
        builder.setTitle(this.audioInfo.getTitle()).setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                // Records every toggle, so the positive button reads the final state of all three
                // boxes.
                checked[which] = isChecked;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The three checks are independent. One confirmation can therefore run several
                // setters, each reporting success through its own callback at the end of this
                // class.
                if (checked[0]) {
                    AudioPlayActivity.this.setAsRingtone();
                }
                if (checked[1]) {
                    AudioPlayActivity.this.setAsNotification();
                }
                if (checked[2]) {
                    AudioPlayActivity.this.setAsAlarm();
                }
            }
        });
        builder.create().show();
    }

    private void setAsAlarm() {
        // Passes this activity as the RingtoneSetCallback, so success arrives in onAlarmSet. The
        // two methods below pair with onNotificationSet and onRingtoneSet in the same way.
        RingtoneSetter.setAlarm(this, this.audioPath, this.audioInfo.getTitle(), true, this);
    }

    private void setAsNotification() {
        RingtoneSetter.setNotification(this, this.audioPath, this.audioInfo.getTitle(), true, this);
    }

    private void setAsRingtone() {
        RingtoneSetter.setRingtone(this, this.audioPath, this.audioInfo.getTitle(), true, this);
    }

    private void shareMusic() {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", new File(this.audioPath));
            } else {
                this.fileUri = Uri.fromFile(new File(this.audioPath));
            }
            intent.putExtra("android.intent.extra.STREAM", this.fileUri);
            // The wildcard type lets any app that accepts a stream appear in the chooser.
            intent.setType("*/*");
            startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception unused) {
            ToastUtils.showLongToastCenterCenter(this, "该歌曲暂不支持分享!");
        }
    }

    /**
     * The path travels under the key "type", which initData reads back.
     */
    public static void startActivity(Context context, String path) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AudioPlayActivity.class);
        bundle.putString("type", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        this.audioPath = getIntent().getStringExtra("type");
        this.audioInfo = new AudioInfo();
        // A missing or empty extra shows the error dialog, and playback is never attempted.
        if (TextUtils.isEmpty(this.audioPath)) {
            showLoadErrorDialog();
        } else {
            this.audioInfo = FileDetails.getMucisInfo(this.audioPath);
            startPlayback();
        }
    }

    @Override
    protected void initView() {
        initToolbar(this.toolbar, "音频播放");
        // UTC keeps the device's zone offset out of the millisecond counts. At UTC+5:30, for
        // example, a position of 0 would otherwise format as 30:00.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The angle runs from 0 to 359 degrees, so each restart from 0 does not repeat the final
        // frame at the same angle.
        this.rotationAnimator = ObjectAnimator.ofFloat(this.imPic, "rotation", 0.0f, 359.0f);
        setupRotationAnimation();
        this.tvName.setText(this.audioInfo.getTitle());
        StringBuilder sb = new StringBuilder();
        sb.append("大小:");
        // formatFileSize turns the byte count into a localized string with units, such as "3.52
        // MB".
        sb.append(Formatter.formatFileSize(this, this.audioInfo.getSize()));
        sb.append("       时间:");
        // The id is treated as epoch milliseconds and formatted as a date in the device's default
        // zone.
        sb.append(new SimpleDateFormat("yyyy-MM-dd ").format(new Date(this.audioInfo.getId())));
        this.tvElse.setText(sb.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_now_playing;
    }

    /**
     * Gives one full turn every 5000 ms at constant speed, repeated without end. The animation
     * starts right away and keeps running until a pause, completion or onDestroy pauses it.
     */
    @SuppressLint({"WrongConstant"})
    public void setupRotationAnimation() {
        this.rotationAnimator.setDuration(5000);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());
        this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotationAnimator.setRepeatMode(-1);
        this.rotationAnimator.start();
    }

    private void showLoadErrorDialog() {
        // The dialog cannot be cancelled, so the exit button, which finishes the activity, is the
        // only way out.
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setMessage("获取音频信息错误！").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AudioPlayActivity.this.finish();
            }
        }).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void showDeleteDialog() {
        // Confirming deletes the file, tells the system and the list, then finishes, because
        // nothing is left to play. Cancel only dismisses the dialog, and playback stays paused as
        // onViewClicked left it.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("删除之后不可再操作此文件！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A dialog click already runs on the UI thread, so runOnUiThread runs this block
                // at once.
                AudioPlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AudioFileUtils.deleteFile(AudioPlayActivity.this.audioPath);
                        AudioFileUtils.notifyFileDeleted(AudioPlayActivity.this, AudioPlayActivity.this.audioPath);
                        LiveDataBus.get().with("REFRESH_AUDIO_LIST_DELDET").setValue("1");
                        AudioPlayActivity.this.finish();
                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * A player is built and prepared only when none exists. One left by another instance keeps its
     * current source and is only resumed, and the seek bar and progress updater are not set up on
     * that path. Exceptions from setDataSource or prepare are logged, the player is released and
     * the load error dialog is shown.
     */
    private void startPlayback() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this.audioPath);
                mediaPlayer.prepare();
                // The seek bar's max is the duration in ms, the unit progressUpdater and the seek
                // listener both use.
                this.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                this.seekBar.setMax(mediaPlayer.getDuration());
                // This first post starts progressUpdater, which then reposts itself every second.
                this.handler.post(this.progressUpdater);
                mediaPlayer.start();
            } else if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            // The completion listener is set on both paths, so a reused player reports to this
            // instance's views.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion the button returns to its play state, and the player rewinds
                    // to 0 so the next listen press starts from the beginning.
                    AudioPlayActivity.this.listen.setText("试听");
                    AudioPlayActivity.this.listen.setCompoundDrawablesWithIntrinsicBounds(null, AudioPlayActivity.this.getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                    AudioPlayActivity.mediaPlayer.seekTo(0);
                    AudioPlayActivity.this.rotationAnimator.pause();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            showLoadErrorDialog();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (this.rotationAnimator != null) {
            this.rotationAnimator.pause();
        }
        this.handler.removeCallbacks(this.progressUpdater);
        this.handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            this.listen.setText("试听");
            this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
            if (this.rotationAnimator != null) {
                this.rotationAnimator.pause();
            }
        }
    }

    @OnClick({2131296596, 2131296448, 2131296469, 2131296359, 2131296526})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delte /*2131296359*/:
                this.listen.setText("试听");
                this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                mediaPlayer.pause();
                this.rotationAnimator.pause();
                showDeleteDialog();
                return;
            case R.id.listen /*2131296448*/:
                // listen toggles playback: while playing it pauses; otherwise it shows the pause
                // state and starts the player and the rotation.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.listen.setText("试听");
                    this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                    mediaPlayer.pause();
                    this.rotationAnimator.pause();
                    return;
                }
                this.listen.setText("暂停");
                this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_pause), null, null);
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                this.rotationAnimator.start();
                return;
            case R.id.more /*2131296469*/:
                this.listen.setText("试听");
                this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                mediaPlayer.pause();
                this.rotationAnimator.pause();
                // From Android M (API 23), Settings.System.canWrite must report the grant before
                // the dialog opens. Without the grant, the user is sent to the grant screen and
                // has to tap more again afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(this)) {
                        showSetAsDialog();
                        return;
                    }
                    // Setting ringtones needs the system settings write permission
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    // The package: Uri opens the grant screen for this app directly, and
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                showSetAsDialog();
                return;
            case R.id.rename /*2131296526*/:
                this.listen.setText("试听");
                this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                mediaPlayer.pause();
                this.rotationAnimator.pause();
                showRenameDialog();
                return;
            case R.id.share /*2131296596*/:
                this.listen.setText("试听");
                this.listen.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_now_playing_play), null, null);
                mediaPlayer.pause();
                this.rotationAnimator.pause();
                shareMusic();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAlarmSet(int type, String title, String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AudioPlayActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onNotificationSet(int type, String title, String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AudioPlayActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRingtoneSet(int type, String title, String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AudioPlayActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
