/*
 * Lets the user put two or three audio files into the order they want with a long-press drag, then
 * joins them into one file through FFmpeg command arguments. startActivity packs the list into the
 * intent under "type". initData copies it into the static audioList, which the adapter and the
 * drag callback both use. The merge button checks a usage quota; when it is spent, rewarded
 * content comes first and onRewardGranted starts the merge. startMerge asks for an output name and
 * builds the arguments, and runMergeTask runs them, scans the result, counts the use, opens the
 * player and closes this screen.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.ad.IncentiveActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.utils.ChannelAdapter;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.merge.ConcatCommands;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.RatingDialog;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements IncentiveCallback so that a granted reward goes straight into startMerge.
 */
public class MergeActivity extends IncentiveActivity implements IncentiveActivity.IncentiveCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_merge)
    RecyclerView mRecyclerView;
    @BindView(R.id.radio_button_stable)
    RadioButton radioButtonStable;
    @BindView(R.id.radio_button_fast)
    RadioButton radioButtonFast;
    @BindView(R.id.rg_bt)
    RadioGroup rgBt;
    @BindView(R.id.tv_merge)
    TextView tvMerge;

    /**
     * Replaced in initData. The adapter and the drag callback work on this same list, so its
     * order when a merge starts is the order the files are joined.
     */
    private static List<Audio> audioList = new ArrayList<>();

    /**
     * Rebuilt from audioList at the start of every startMerge call, so it reflects the order left
     * by the latest drag.
     */
    private ArrayList<String> inputPaths = new ArrayList<>();
    private List<String> list = new ArrayList<>();


    /**
     * Default until initData replaces it with AnalyticsUtils.getIncentiveType(). The same value
     * goes to initIncentive and to showIncentive.
     */
    private int channelMode = 2;  //选择的模式

    /*=======拖动相关===========*/
    private int currentPagePosition = -1;  //当前页位置
    private int newPagePosition = -1;      //新的页位置
    private boolean orderChanged;          //顺序是否变化
    /**
     * Set by the radio group in initView: false for the stable button, true for any other checked
     * id.
     */
    private boolean useFastMode = false;
    private ChannelAdapter adapter;
    /**
     * Written inside the name dialog callback in startMerge and read by runMergeTask.
     */
    private String[] commandArgs;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The path returned by NameInputDialog. The media scan and AudioPlayActivity both use it after
     * FFmpeg finishes.
     */
    private String outputPath;
    /**
     * Created in initView. The FFmpeg callbacks still null-check it before updating or dismissing.
     */
    private ProgressHelper loadingDialog;

    @OnClick(R.id.tv_merge)
    public void onViewClicked() {  // 开始合并音频
        // 检查合并次数
        if (UsageCounter.canUse("MERGE_AUDIO_TIMES")) {
            startMerge();
        } else {
            // 播放广告
            new RatingDialog(this, "MERGE_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                    showIncentive(channelMode);
                }
            });
        }
    }

    private void startMerge() {
        /* 合并音频 */
        inputPaths.clear();
        // Only lists of exactly two or three audios are copied; any other size leaves inputPaths
        // empty.
        if (audioList.size() == 2) {
            inputPaths.add(audioList.get(0).getUrl());
            inputPaths.add(audioList.get(1).getUrl());
        }
        if (audioList.size() == 3) {
            inputPaths.add(audioList.get(0).getUrl());
            inputPaths.add(audioList.get(1).getUrl());
            inputPaths.add(audioList.get(2).getUrl());
        }
        // Everything that follows runs only after the user confirms a name in the dialog, which
        // returns the full save path.
        new NameInputDialog(MergeActivity.this, "音频合并", AppConstants.OUTPUT_DIR, path -> {
            outputPath = path; // 返回保存路径
            loadingDialog.showProgress(MergeActivity.this);
            // Cancelling the progress dialog asks RxFFmpegInvoke to exit the running command.
            loadingDialog.getProgressDialog().setOnCancelListener(d -> RxFFmpegInvoke.getInstance().exit());
            if (useFastMode) {  //如果是快速模式
                boolean isAllMp3 = true;
                // A single non-mp3 input turns off fast mode. For example, a.mp3 plus b.wav still
                // goes to buildConcatFilterArgs.
                for (int i = 0; i < inputPaths.size(); i++) {
                    if (!AudioFileUtils.getExtension(inputPaths.get(i)).equals("mp3"))
                        isAllMp3 = false;
                }
                //只有全是mp3文件才使用快速合并
                if (isAllMp3)
                    commandArgs = ConcatCommands.buildConcatListArgs(inputPaths, outputPath);
                else
                    commandArgs = ConcatCommands.buildConcatFilterArgs(inputPaths, outputPath);
            } else {
                //稳定模式
                commandArgs = ConcatCommands.buildConcatFilterArgs(inputPaths, outputPath);
            }
            // Must run after commandArgs and outputPath are set above, because runMergeTask reads
            // both.
            runMergeTask();
        });
    }

    private void initRecyclerView() {
        // Looks up the same view the binding already assigned to mRecyclerView.
        mRecyclerView = findViewById(R.id.rv_merge);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets audioList itself, so swaps made in onMove change the data it shows.
        adapter = new ChannelAdapter(this, audioList);   //设置适配器
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setSelected(true);
        initItemTouchHelper();
    }

    //初始化ItemTouchHelper
    private void initItemTouchHelper() {
        // Long-press dragging reorders audioList in place. Swiping is given no direction flags, so
        // onSwiped has nothing to do.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            //拖拽结束后得到viewHolder的新位置
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setPressed(false);
                // The position after the drop is compared with currentPagePosition to set
                // orderChanged.
                newPagePosition = viewHolder.getAdapterPosition(); //拖动过之后,获取新的位置
                if (currentPagePosition != newPagePosition)
                    orderChanged = true;
                // Restores the white background after onSelectedChanged turned the row red for the
                // drag.
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                adapter.notifyDataSetChanged();   //告诉adapter来刷新
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                // initRecyclerView sets a LinearLayoutManager, so only the UP|DOWN branch is
                // reached here.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    //设置支持拖动的状态
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                //禁止滑动
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Adjacent swaps slide the dragged item along and shift the rest by one. For
                // example, 0→2 runs swap(0,1) then swap(1,2): [A,B,C] becomes [B,C,A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++)
                        Collections.swap(audioList, i, i + 1);
                } else {
                    for (int i = fromPosition; i > toPosition; i--)
                        Collections.swap(audioList, i, i - 1);
                }
                // The list has already been reordered, so the adapter notice matches the data.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            //当前的一个接口，得到当前拖拽的状态
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When a drag starts, the device vibrates for 70 ms and the row turns red and
                // pressed, until clearView resets it.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    viewHolder.itemView.setPressed(true);
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#ff0000"));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }       //滑动时调用
        };

        // 拖拽功能设置
        itemTouchHelper = new ItemTouchHelper(callback);   //初始化ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(mRecyclerView);  //关联RecyclerView
    }

    /**
     * 执行音频合并任务
     */
    private void runMergeTask() {
        // Runs the prepared commandArgs. Progress percentages go to the loading dialog.
        FormatConverter.execute(this, commandArgs, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int percent) {
                if (loadingDialog != null)
                    loadingDialog.setPercentProgress(percent);
            }

            @Override
            public void onFinish() {
                //扫描输出文件
                new MediaScanHelper(MergeActivity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (loadingDialog != null)
                            loadingDialog.dismissProgress();
                        //音频合并次数加一
                        UsageCounter.recordUse("MERGE_AUDIO_TIMES");
                        // 跳到音频播放界面
                        AudioPlayActivity.startActivity(MergeActivity.this, outputPath);
                        // Closes this screen after the player has been started, so going back does
                        // not return to the merge list.
                        finish(); //合并完就直接关闭这个Activity
                    }
                });

            }

            @Override
            public void onCancel() {
                if (loadingDialog != null)
                    loadingDialog.dismissProgress();
            }

            @Override
            public void onError(String message) {
                DebugLog.log(message);
                if (loadingDialog != null)
                    loadingDialog.dismissProgress();
                ToastUtils.showLongToastCenter(MergeActivity.this, "合并失败，请重新选择音频！");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merge;
    }

    /**
     * The list is cast to ArrayList, so any other List type fails here. The "type" key must match
     * initData.
     */
    public static void startActivity(Context mContext, List<Audio> audios) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, MergeActivity.class);
        bundle.putParcelableArrayList("type", (ArrayList<? extends Parcelable>) audios);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        // Replaces the static list with the intent's "type" extra, the key that startActivity
        // writes.
        audioList = getIntent().getParcelableArrayListExtra("type");
        // Reads the rewarded-content type once. It is used here and again in onViewClicked.
        channelMode = AnalyticsUtils.getIncentiveType();
        // 获取激励视频对象
        initIncentive(channelMode, this);
    }


    @Override
    protected void initView() {
        initToolbar(toolbar, "音频合并");
        initRecyclerView();
        loadingDialog = new ProgressHelper();

        // Any checked id other than the stable button turns on fast mode.
        rgBt.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_button_stable)
                useFastMode = false;
            else
                useFastMode = true;
        });
    }

    @Override
    public void onRewardGranted() {
        // Skips the quota check, since the reward stands in for a spent use.
        startMerge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter free its resources when the activity is destroyed.
        adapter.release();
    }
}
