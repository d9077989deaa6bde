/*
 * Lets the user pick fade-in and fade-out lengths in whole seconds for the Audio passed in the
 * launching Intent, then writes a faded copy through FFmpeg. initView creates the progress helper
 * and calls loadAudioInfo. loadAudioInfo reads the track length from the file's metadata and sets
 * the default fade lengths. The plus and minus buttons then adjust fadeInSeconds and
 * fadeOutSeconds within a cap derived from that length. Tapping tv_audio_cut opens a name dialog;
 * its callback stores outputPath, builds ffmpegCommand and runs it. When the run finishes, the new
 * file is media-scanned and played in AudioPlayActivity, and this screen closes.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivan.log.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.ad.BasePlaqueActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.merge.FadeCommands;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;

public class FadeActivity extends BasePlaqueActivity {

    /**
     * The Audio is stored under the key "type", which loadAudioInfo reads back with
     * getParcelableExtra, so both sides must use the same key.
     */
    public static void startActivity(Context mContext, Audio audio) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, FadeActivity.class);
        bundle.putParcelable("type", audio);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_else)
    TextView tvElse;
    @BindView(R.id.danru)
    TextView danru;
    @BindView(R.id.danchu)
    TextView danchu;
    @BindView(R.id.tv_audio_cut)
    TextView tvAudioCut;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_pic)
    ImageView imPic;
    @BindView(R.id.im_out)
    ImageButton imOut;
    @BindView(R.id.im_in)
    ImageButton imIn;
    @BindView(R.id.im_sub)
    ImageButton imSub;
    @BindView(R.id.im_add)
    ImageButton imAdd;

    /**
     * Fade lengths in whole seconds. If both are 0, onViewClicked refuses to run. Each increase is
     * capped at halfDuration or 9, whichever is smaller.
     */
    private int fadeInSeconds;
    private int fadeOutSeconds;
    /**
     * Track length in whole seconds: the metadata milliseconds divided by 1000 and truncated. It
     * stays 0 if the metadata read fails. halfDuration is half of it, also truncated.
     */
    private int duration;
    private int halfDuration;
    /**
     * When non-empty, this file is deleted from disk and from the media store in onDestroy.
     */
    private String tempFilePath;
    /**
     * Set by the name dialog callback and read later by onFinish, so it is assigned before
     * runFadeProcess starts.
     */
    private String outputPath;
    private Audio audio;
    private String[] ffmpegCommand;
    private ProgressHelper progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.plaque_activity_fade;
    }

    @Override
    protected void initBars() {

    }

    @Override
    protected void initView() {
        initToolbar(toolbar, "淡入淡出");
        // Created before loadAudioInfo and before any run, so the listener callbacks find it set.
        progressDialog = new ProgressHelper();
        loadAudioInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // Only a non-empty path is cleaned up. Both the file and its media store entry are removed
        // before the activity is torn down.
        if (!TextUtils.isEmpty(tempFilePath)) {
            AudioFileUtils.deleteFile(tempFilePath);
            AudioFileUtils.removeFromMediaStore(this, tempFilePath);
        }
        super.onDestroy();
    }

    private void loadAudioInfo() {
        // If the Intent carries no Audio, nothing below runs. Both fade lengths stay 0, so
        // tv_audio_cut only shows the prompt toast.
        audio = getIntent().getParcelableExtra("type");
        if (audio != null) {
            tvName.setText((audio.getDisplayName()));
            tvElse.setText("时长:" + audio.getDuration());
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Try-with-resources closes the stream after the metadata is read. The retriever is
            // released separately in finally, with its own errors ignored.
            try (FileInputStream inputStream = new FileInputStream(new File(audio.getUrl())
                        .getAbsolutePath())) {
                mediaMetadataRetriever.setDataSource(inputStream.getFD());
                // A missing file, a null duration string (parseInt throws) or any other failure
                // lands in the empty catch, leaving duration at 0.
                duration = Integer.parseInt(mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            } catch (Exception e) {

            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception ignored) {
                }
            }
            halfDuration = duration / 2;
            // Tracks of 8 s or more (halfDuration 4 or more) start both fades at 3 s. For example,
            // a 7 s track gives halfDuration 3, so both start at 1 s. A failed read (duration 0)
            // also gives 1 s.
            if (halfDuration > 3) {
                fadeInSeconds = 3;
                fadeOutSeconds = 3;
            } else {
                fadeInSeconds = 1;
                fadeOutSeconds = 1;
            }
            danru.setText(fadeInSeconds + "");
            danchu.setText(fadeOutSeconds + "");
        }
    }

    /**
     * 显示淡入淡出设置对话框
     */
    private void showFadeDialog() {
        new NameInputDialog(this, "淡入淡出", AppConstants.FADE_OUTPUT_DIR, path -> {

            this.outputPath = path;
            progressDialog.showProgress(FadeActivity.this);
            // Cancelling the progress dialog asks RxFFmpegInvoke to exit the running command.
            progressDialog.getProgressDialog().setOnCancelListener(dialogInterface -> {
                RxFFmpegInvoke.getInstance().exit();
            });
            // The fade-out start is duration minus fadeOutSeconds. A 20 s track with a 3 s
            // fade-out starts fading at 17 s.
            ffmpegCommand = FadeCommands.buildFadeArgs(audio.getUrl(), fadeInSeconds, fadeOutSeconds, duration - fadeOutSeconds, outputPath);
            runFadeProcess();
        });
    }

    private void runFadeProcess() {
        // Every listener path checks progressDialog for null before touching it.
        FormatConverter.execute(this, ffmpegCommand, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int percent) {
                if (progressDialog != null) progressDialog.setPercentProgress(percent);
            }

            @Override
            public void onCancel() {
                if (progressDialog != null) progressDialog.dismissProgress();
            }

            @Override
            public void onError(String message) {
                DebugLog.log(message);
                if (progressDialog != null) progressDialog.dismissProgress();
                // The failure is logged, the progress dialog is closed and a toast is shown. The
                // user stays on this screen and can try again.
                ToastUtils.showLongToastCenter(FadeActivity.this, "操作失败，请重新选择音频！");
            }

            @Override
            public void onFinish() {
                // Dismissal, playback and finish() all wait until MediaScanHelper runs its
                // callback with the output path.
                new MediaScanHelper(FadeActivity.this, outputPath, () -> {
                    if (progressDialog != null) progressDialog.dismissProgress();
                    AudioPlayActivity.startActivity(FadeActivity.this, outputPath);
                    finish();
                });
            }
        });
    }

    @OnClick({R.id.tv_audio_cut, R.id.im_out, R.id.im_in, R.id.im_sub, R.id.im_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_audio_cut:
                // Runs only if at least one fade length is non-zero.
                if (fadeInSeconds == 0 && fadeOutSeconds == 0) {
                    ToastUtils.showLongToastCenter(this, "请选择淡入淡出的时间");
                    return;
                }
                showFadeDialog();
                break;
            // im_out lowers fadeInSeconds by one, never below 0; im_in raises it.
            case R.id.im_out:
                if (fadeInSeconds > 0) {
                    fadeInSeconds--;
                } else {
                    fadeInSeconds = 0;
                }
                danru.setText(fadeInSeconds + "");
                break;
            case R.id.im_in:
                // The cap is halfDuration when that is under 9, else 9. For example, a 10 s track
                // (halfDuration 5) goes 3, 4, 5, 5, while a 30 s track stops at 9. A value above
                // the cap is pulled down to it on the next press.
                if (halfDuration < 9) {
                    if (fadeInSeconds < halfDuration) {
                        fadeInSeconds++;
                    } else {
                        fadeInSeconds = halfDuration;
                    }
                } else {
                    if (fadeInSeconds < 9) {
                        fadeInSeconds++;
                    } else {
                        fadeInSeconds = 9;
                    }
                }
                danru.setText(fadeInSeconds + "");
                break;
            // im_sub and im_add do the same for fadeOutSeconds, with the same floor of 0 and the
            // same cap.
            case R.id.im_sub:
                if (fadeOutSeconds > 0) {
                    fadeOutSeconds--;
                } else {
                    fadeOutSeconds = 0;
                }
                danchu.setText(fadeOutSeconds + "");
                break;
            case R.id.im_add:
                if (halfDuration < 9) {
                    if (fadeOutSeconds < halfDuration) {
                        fadeOutSeconds++;
                    } else {
                        fadeOutSeconds = halfDuration;
                    }
                } else {
                    if (fadeOutSeconds < 9) {
                        fadeOutSeconds++;
                    } else {
                        fadeOutSeconds = 9;
                    }
                }
                danchu.setText(fadeOutSeconds + "");
                break;
        }
    }

    /**
     * Bound to toolbar clicks. The body is empty, so such clicks have no effect.
     */
    @OnClick(R.id.toolbar)
    public void onViewClicked() {
    }
}
