/*
 * Lets the user pick minutes and seconds on two wheel pickers, then builds a silent MP3 of that
 * length with an FFmpeg command and opens it in the player. The pickers report index changes
 * through onScrollChanged into minuteIndex and secondIndex, and the OK click adds them into a
 * number of seconds. generateAudio shows a cancellable progress dialog and runs the argument array
 * from ConcatCommands through FormatConverter. On success it waits for a media scan, then records
 * the use, starts AudioPlayActivity on the new file and closes itself.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.merge.ConcatCommands;
import com.fenrivan.ringtoqer.widegt.EasyPickerView;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.List;

public class BlankActivity extends BaseActivity implements EasyPickerView.OnScrollChangedListener {
    @BindView(R.id.ok_tv)
    TextView okTv;

    @BindView(R.id.epv2)
    EasyPickerView epv2;
    @BindView(R.id.epv3)
    EasyPickerView epv3;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ProgressHelper loadingDialog;
    /**
     * Total length in seconds of the most recent OK press; zero means nothing was picked.
     */
    private int selectedSeconds = 0;
    private String outputPath;
    private String[] commandArgs;
    /**
     * Each index equals the picked value because item i of each picker is i followed by its unit.
     * Both start at 0 to match setCurIndex(0).
     */
    private int secondIndex = 0;
    private int minuteIndex = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BlankActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, "空白音频");
        loadingDialog = new ProgressHelper();
    }

    @Override
    protected void initData() {
        initPickers();
    }

    /**
     * Both pickers offer 0 through 59, so the longest silence that can be chosen is 59 × 60 + 59 =
     * 3599 seconds.
     */
    private void initPickers() {
        List<String> minuteItems = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteItems.add(i + "分");
        }
        epv2.setDataList(minuteItems);

        List<String> secondItems = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            secondItems.add(i + "秒");
        }
        epv3.setDataList(secondItems);
        // The activity listens to both pickers and tells them apart by view id in onScrollChanged.
        epv2.setOnScrollChangedListener(this);
        epv3.setOnScrollChangedListener(this);

        epv2.setCurIndex(0);
        epv3.setCurIndex(0);

    }

    @OnClick(R.id.ok_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                // For example, minute index 2 and second index 5 give 2 × 60 + 5 = 125 seconds.
                selectedSeconds = minuteIndex * 60 + secondIndex;
                // A 0:00 choice only shows a toast; no command is run and no file is written.
                if (selectedSeconds > 0) {
                    generateAudio(selectedSeconds);
                } else {
                    ToastUtils.showLongToastCenter(this, "请选择时长！");
                }
                break;
        }
    }


    @Override
    public void onScrollChanged(EasyPickerView pickerView, String item, int curIndex) {
        switch (pickerView.getId()) {
            case R.id.epv2:
                minuteIndex = curIndex;
                break;
            case R.id.epv3:
                secondIndex = curIndex;
                break;
        }

    }

    private void generateAudio(int selectedSeconds) {
        // The file name starts with the length, so 125 seconds gives a name beginning "125秒_"
        // inside OUTPUT_DIR.
        outputPath = AppConstants.OUTPUT_DIR + "/" + selectedSeconds + "秒_" + "空白音频.mp3";
        // initView normally creates the dialog; this guard only rebuilds it if that reference is
        // null.
        if (loadingDialog == null) {
            loadingDialog = new ProgressHelper();
        }
        loadingDialog.showProgressWithMessage(this, "正在生成中");
        // Cancelling the dialog asks RxFFmpegInvoke to exit, which stops the running command.
        loadingDialog.getProgressDialog().setOnCancelListener(dialog -> RxFFmpegInvoke.getInstance().exit());
        commandArgs = ConcatCommands.buildSilenceArgs(selectedSeconds, outputPath);
        FormatConverter.execute(this, commandArgs, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
                ToastUtils.showLongToastCenter(BlankActivity.this, "生成失败，请重新开始！");
                BlankActivity.this.finish();
            }

            @Override
            public void onFinish() {
                // The player opens only after the scan completes, so the new file has been scanned
                // before it is played.
                new MediaScanHelper(BlankActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.dismissProgress();
                        }
                        UsageCounter.recordUse("ACCOMPANY_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(BlankActivity.this, outputPath);
                        BlankActivity.this.finish();
                    }
                });
            }
        });

    }
}
