/*
 * Lists the device's videos and extracts the audio of one the user picks into a new file. The list
 * comes from MediaUtil.getVideoList, and a video chosen in the system picker can be added to it.
 * Tapping a row plays it through the shared AudioPalyer and reveals that row's extract and cancel
 * controls. Extraction first passes a usage quota check, or a rating dialog that can lead to a
 * rewarded incentive. It then asks for an output name, builds FFmpeg arguments and runs them
 * through FormatConverter. On success the output is media-scanned, the use is counted and
 * AudioPlayActivity opens on the new file.
 */
package com.fenrivan.ringtoqer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.MediaUtil;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.core.bean.VideoInfo;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.ad.IncentiveActivity;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.merge.AudioExtractCommands;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.fenrivan.ringtoqer.widegt.RatingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import com.fenrivan.log.DebugLog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.List;

/** * 本地视频列表 */
public class VideoListActivity extends IncentiveActivity implements Toolbar.OnMenuItemClickListener, IncentiveActivity.IncentiveCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over videoList itself, so adding to that list and notifying wrapperAdapter is enough
     * to show new rows.
     */
    private CommonAdapter<VideoInfo> adapter;
    private List<VideoInfo> videoList = new ArrayList<>();
    /**
     * Wraps adapter to show view_empty when the list has no items; notifications go to this
     * wrapper because it is the adapter set on the RecyclerView.
     */
    private EmptyWrapper wrapperAdapter;
    private AudioPalyer audioPalyer;
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * Set by startExtraction and read by showExtractProgress, so it must be built before that
     * call.
     */
    private String[] commands;
    private ProgressHelper loadingDialog;
    private String outputPath = "";
    private String inputPath = "";
    /**
     * Path of the video whose extract button was pressed, kept so onRewardGranted can start
     * extraction once the incentive flow returns.
     */
    private String selectedPath = "";
    /**
     * Holds the value from AnalyticsUtils.getIncentiveType, passed to initIncentive and
     * showIncentive; 2 applies only until initView replaces it.
     */
    private int audioFormat = 2;

    /**
     * 提取音频进度条 */
    private void showExtractProgress() {
        // Runs the prepared commands; only onFinish leads further, while cancel and error just
        // close the dialog and leave this screen open.
        FormatConverter.execute(this, commands, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int progress) {
                if (loadingDialog != null)
                    loadingDialog.setPercentProgress(progress);
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
            }

            @Override
            public void onFinish() {
                // The output file is scanned first, and only when the scan completes does the
                // dialog close, the use get counted and the player screen open, after which this
                // list closes.
                new MediaScanHelper(VideoListActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.dismissProgress();
                        }
                        UsageCounter.recordUse("EXTRACT_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(VideoListActivity.this, outputPath);
                        finish();
                    }
                });
            }

            @Override
            public void onError(String s) {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
            }
        });
    }

    /** * 本地视频列表adapter */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommonAdapter<VideoInfo>(this, R.layout.item_video_info, videoList) {
            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, final VideoInfo item, int position) {
                ImageView iv_video_cover = holder.getView(R.id.iv_video_cover);
                RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
                Glide.with(VideoListActivity.this).load(videoList.get(position).getPath()).apply(options).into(iv_video_cover);
                holder.setText(R.id.tv_bean_name, item.getName());
                // Duration text is joined directly to the formatted file size with no separator.
                holder.setText(R.id.tv_video_size, MediaUtil.formatTime(item.getDuration()) + "" + Formatter.formatFileSize(VideoListActivity.this, item.getSize()));
                RelativeLayout rl_param_adjust = holder.getView(R.id.rl_param_adjust);
                // The adjust panel shows only on the row marked playing, which an item tap sets.
                if (item.isPlaying()) {
                    rl_param_adjust.setVisibility(View.VISIBLE);
                } else {
                    rl_param_adjust.setVisibility(View.GONE);
                }
                // Extract pauses playback, stores the path in selectedPath for a later reward,
                // then goes through the quota check.
                holder.getView(R.id.tv_extract_audio).setOnClickListener(view -> {
                    rl_param_adjust.setVisibility(View.GONE);
                    SelectBeanUtil.setUnPlaying(videoList, videoList.get(position));
                    audioPalyer.pause();
                    selectedPath = videoList.get(position).getPath();
                    checkExtractQuota(videoList.get(position).getPath());
                });
                holder.getView(R.id.tv_cancel).setOnClickListener(view -> {
                    rl_param_adjust.setVisibility(View.GONE);
                    SelectBeanUtil.setUnPlaying(videoList, videoList.get(position));
                    audioPalyer.pause();
                });
            }
        };
        wrapperAdapter = new EmptyWrapper<>(adapter);
        wrapperAdapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks the tapped item playing, redraws the list so its panel appears, and starts
                // playback of its path.
                SelectBeanUtil.setPlaying(videoList, videoList.get(position));
                wrapperAdapter.notifyDataSetChanged();
                audioPalyer.Listplay(videoList.get(position).getPath());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public static void startActivity(Context activityContext, String type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activityContext, VideoListActivity.class);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        activityContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 600 is the one onMenuItemClick uses when it opens the video picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 600) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    // The chosen Uri is turned into a path and a bean, which is inserted at the
                    // top already marked playing and then played; any exception along the way
                    // shows a toast instead.
                    String path = AudioFileUtils.getPathFromUri(this, uri);
                    VideoInfo indexBean = AudioFileUtils.createSelectBean(path);
                    indexBean.setPlaying(true);
                    audioPalyer.Listplay(path);
                    videoList.add(0, indexBean);
                    wrapperAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtils.showLongToastCenter(this, "");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from the shared player before it closes, so the player no longer
        // calls back into this list.
        audioPalyer.removeOnCompletionListener(completionListener);
        audioPalyer.closeMediaPlayer();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.selectLocal) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("video/*");
            startActivityForResult(intent, 600);
            // Clears every row's playing state while the picker is open.
            SelectBeanUtil.setAllUnPlaying(videoList);
            wrapperAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    protected void initView() {
        // Loads the device's videos into the same list the adapter is built on.
        videoList.addAll(MediaUtil.getVideoList(this, ""));
        audioFormat = AnalyticsUtils.getIncentiveType();
        initIncentive(audioFormat, this);

    }

    @Override
    protected void initData() {
        initToolbar(toolbar, "本机视频列表");
        toolbar.setOnMenuItemClickListener(this);
        setupRecyclerView();
        audioPalyer = AudioPalyer.getInstance();
        // When playback ends, every item is cleared and the list redrawn, which hides any open
        // adjust panel.
        audioPalyer.setOnCompletionListener(completionListener = mediaPlayer -> {
            SelectBeanUtil.setAllUnPlaying(videoList);
            wrapperAdapter.notifyDataSetChanged();
        });
        loadingDialog = new ProgressHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    private void checkExtractQuota(String path) {
        // Under quota the extraction starts at once. Otherwise a RatingDialog appears, its later
        // choice shows the incentive, and the reward comes back through onRewardGranted.
        if (UsageCounter.canUse("EXTRACT_AUDIO_TIMES")) {
            startExtraction(path);
        } else {
            new RatingDialog(this, "EXTRACT_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                    showIncentive(audioFormat);
                }
            });
        }
    }

    private void startExtraction(String path) {
        // The name callback supplies the output path; the rest of the setup happens only after the
        // user confirms a name.
        new NameInputDialog(this, "", AppConstants.EXTRACT_AUDIO_PATH, name -> {
            outputPath = name;
            loadingDialog.showProgress(VideoListActivity.this);
            // Cancelling the progress dialog asks RxFFmpegInvoke to exit the running command.
            loadingDialog.getProgressDialog().setOnCancelListener(dialog -> RxFFmpegInvoke.getInstance().exit());
            inputPath = path;
            commands = AudioExtractCommands.buildExtractArgs(path, outputPath);
            DebugLog.logArgs(commands);
            showExtractProgress();
        });
    }

    @Override
    public void onRewardGranted() {
        startExtraction(selectedPath);
    }
}
