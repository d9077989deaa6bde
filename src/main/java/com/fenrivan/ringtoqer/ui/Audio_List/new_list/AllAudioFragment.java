/*
 * Lists audio files whose names match a typed keyword, found by scanning external storage on a
 * background thread, and plays a tapped row through the shared AudioPalyer singleton. The add icon
 * of each row runs an action chosen by the tag passed to newInstance. Item taps, playback
 * completion, pause and loss of visibility keep playingIndex and each Audio's playing flag in
 * step. Conversion runs as a chain: showFormatDialog sets targetFormat, and convertWithQuota
 * either converts at once or goes through a rating dialog and reward video that end in
 * onRewardGranted. convertAudio then asks for an output name and builds the arguments, and
 * runConversion runs them and opens the result.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.ad.IncentiveFragment;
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

public class AllAudioFragment extends IncentiveFragment
        implements IncentiveFragment.RewardListener {

    private RecyclerView audioRecyclerView;

    /**
     * Row adapter over audioList; the RecyclerView holds it only through mEmptyWrapper.
     */
    private CommonAdapter<Audio> audioAdapter;
    /**
     * Wraps audioAdapter so an empty layout shows while audioList has no items; change
     * notifications go through it because it is the adapter the RecyclerView holds.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared with audioAdapter; scan results are added on the main thread and it is
     * cleared on each new search.
     */
    private List<Audio> audioList = new ArrayList<>();
    /**
     * Process-wide player from AudioPalyer.getInstance, so a listener added to it outlives this
     * view unless removed.
     */
    private AudioPalyer player;
    /**
     * Kept so onDestroyView can remove exactly the listener that initPlayer installed on the
     * singleton.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    /**
     * Index in audioList of the row marked as playing, or -1 when none is; each stop path clears
     * that row's flag before resetting this to -1.
     */
    private int playingIndex = -1;
    Unbinder unbinder;
    /**
     * Inflated once and reused when the view is recreated; onCreateView detaches it from any old
     * parent before returning it.
     */
    private View rootView;
    /**
     * Output file named in the dialog; written by convertAudio and read by runConversion for the
     * media scan and playback.
     */
    private String outputPath;
    /**
     * Argument array from ConcatCommands; must be set before runConversion reads it.
     */
    private String[] segmentPaths;
    private ProgressHelper progressDialog;
    /**
     * Format picked in showFormatDialog; onRewardGranted reads it later, so it has to keep the
     * last choice until the reward arrives.
     */
    private String targetFormat = "mp3";
    /**
     * Current storage scan; a new search, onPause and loss of visibility cancel it so rows from an
     * old scan are not appended.
     */
    private Subscription scanSubscription;
    @BindView(R.id.ll_Ing)
    LinearLayout ll_Ing;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_ing)
    TextView tvIng;
    /**
     * 录制文件路径
     */
    private static String recordFilePath = "";
    /**
     * Reward type from AnalyticsUtils; the same value goes to loadRewardVideo and showRewardVideo.
     */
    private int audioType = 1;
    /**
     * Audio whose add icon was tapped in LANSHU_TRANS mode; onRewardGranted converts this one.
     */
    private Audio pendingAudio;
    /**
     * Mode string read from the arguments; convert compares it with fixed values to choose what
     * the add icon does.
     */
    private String tag;

    /**
     * The tag is stored under mTag in the arguments bundle, where onCreate reads it back.
     */
    public static AllAudioFragment newInstance(String tag) {
        AllAudioFragment fragment = new AllAudioFragment();
        Bundle args = new Bundle();
        args.putString("mTag", tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString("mTag");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.allaudio_fragment, container, false);
        }
        // A reused rootView may still sit in the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // initPlayer runs on each view creation and rebuilds the adapters, the completion listener
        // and the reward loading; ButterKnife then binds the same views.
        initPlayer();
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Without this the singleton would keep calling back into a fragment whose view is gone.
        player.removeOnCompletionListener(completionListener);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The row is unmarked and redrawn before playingIndex is reset, because the index is
        // needed to find it.
        if (playingIndex > -1) {
            player.pause();
            SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
            mEmptyWrapper.notifyItemChanged(playingIndex);
            playingIndex = -1;
            player.closeMediaPlayer();
        }
        // 取消订阅之前的扫描
        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
            if (ll_Ing != null)
                ll_Ing.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.tv_find)
    public void onViewClicked() {
        // An empty keyword only shows a toast; the current list and scan are left as they are.
        if (etContent.getText().toString().isEmpty()) {
            ToastUtils.showLongToastCenter(getActivity(), "请输入音频文件名");
        } else {
            hideKeyboard(getActivity(), tvFind);
            // Reset before the list is cleared so no callback indexes a row that no longer exists.
            playingIndex = -1;
            // 取消订阅之前的扫描
            if (scanSubscription != null && !scanSubscription.isUnsubscribed())
                scanSubscription.unsubscribe();
            audioList.clear();
            mEmptyWrapper.notifyDataSetChanged();
            scanAudioFiles(etContent.getText().toString());
            // Only paused here; the old row's flag needs no reset because its Audio has left the
            // list.
            if (player.isPlaying())
                player.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; playingIndex still starts at -1 then, so the branch
        // that uses mEmptyWrapper is skipped.
        if (!isVisibleToUser) {
            if (playingIndex > -1) {
                player.pause();
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                mEmptyWrapper.notifyItemChanged(playingIndex);
                playingIndex = -1;
                player.closeMediaPlayer();
            }
            // 取消订阅之前的扫描
            if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
                scanSubscription.unsubscribe();
                if (ll_Ing != null)
                    ll_Ing.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 执行转换操作
     */
    private void runConversion() {
        // Runs the arguments in segmentPaths; every callback checks progressDialog for null before
        // using it.
        FormatConverter.execute(getActivity(), segmentPaths, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int progress) {
                if (progressDialog != null) {
                    progressDialog.setPercentProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                // On cancel only the dialog is closed; no toast is shown.
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
            }

            @Override
            public void onError(String message) {
                DebugLog.log(message);
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                } // 转换失败处理
                ToastUtils.showLongToastCenter(getActivity(), "转换失败，请重新选择音频！");
            }

            @Override
            public void onFinish() {
                // 转换成功处理
                new MediaScanHelper(getActivity(), outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (progressDialog != null) {
                            progressDialog.dismissProgress();
                        }
                        //增加使用音频格式转换使用次数
                        UsageCounter.recordUse("CONVERSION_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(getActivity(), outputPath);
                        // Finishes the host activity once the result screen is started.
                        getActivity().finish();
                    }
                });
            }
        });

    }

    /**
     * 设置Item之间的点击事件
     */
    private void initViews() {
        // These lookups fill the same fields ButterKnife binds later in onCreateView, so they can
        // be used while initPlayer is still running.
        ll_Ing = rootView.findViewById(R.id.ll_Ing);
        etContent = rootView.findViewById(R.id.et_content);
        tvFind = rootView.findViewById(R.id.tv_find);
        tvIng = rootView.findViewById(R.id.tv_ing);
        audioRecyclerView = rootView.findViewById(R.id.recyclerView);
        audioRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        audioAdapter = new CommonAdapter<Audio>(getActivity(), R.layout.item_rv_all_audio, audioList) {
            @Override
            public void convert(final ViewHolder holder, final Audio data, int position) {
                holder.setText(R.id.tv_audio_name, data.getDisplayName());
                holder.setText(R.id.tv_audio_format, AudioFileUtils.getExtension(data.getUrl()));
                holder.setText(R.id.tv_file_size, "" + Formatter.formatFileSize(getActivity(), data.getSize()));
                holder.setText(R.id.tv_audio_duration, data.getDuration());
                AVLoadingIndicatorView mAvi = holder.getView(R.id.avi);
                ImageView imAdd = holder.getView(R.id.iv_add);
                final ImageView audioIcon = holder.getView(R.id.imageView2);
                TextView txName = holder.getView(R.id.tv_audio_name);
                TextView txFormat = holder.getView(R.id.tv_audio_format);
                TextView txSize = holder.getView(R.id.tv_file_size);
                TextView txDuration = holder.getView(R.id.tv_audio_duration);
                RelativeLayout rlItemView = holder.getView(R.id.rl_item_view);

                Glide.with(getActivity())
                        .load(R.drawable.ver_audio)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(audioIcon);
                // tag must be non-null because equals is called on it; in the two list-building
                // modes the add icon shows the im_add drawable.
                if (tag.equals("LANSHU_UNI") || tag.equals("LANSHU_MIX")) {
                    imAdd.setImageDrawable(getActivity().getDrawable(R.drawable.im_add));
                }
                // Colour and indicator follow the Audio's playing flag, so a row is redrawn by
                // notifyItemChanged after its flag changes.
                if (data.isPlaying()) {
                    mAvi.setVisibility(View.VISIBLE);
                    txName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txFormat.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txSize.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txDuration.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    mAvi.setVisibility(View.GONE);
                    txName.setTextColor(getResources().getColor(R.color.calculateText));
                    txFormat.setTextColor(getResources().getColor(R.color.calculateText));
                    txSize.setTextColor(getResources().getColor(R.color.calculateText));
                    txDuration.setTextColor(getResources().getColor(R.color.calculateText));
                }
                // Tapping the animated indicator stops that row without going through the adapter.
                holder.getView(R.id.avi)
                        .setOnClickListener(v -> stopPlaying(position, mAvi, txName,
                                txFormat, txSize, txDuration, v));
                // 添加到音频列表
                holder.getView(R.id.iv_add)
                        .setOnClickListener(view -> {
                            // Any playing row is stopped and the player closed before the chosen
                            // action starts.
                            if (playingIndex > -1) {
                                player.pause();
                                SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                                mEmptyWrapper.notifyItemChanged(playingIndex);
                                playingIndex = -1;
                                player.closeMediaPlayer();
                            }
                            // The checks are separate ifs; tag is one string, so at most one
                            // matches, with LANSHU_UNI and LANSHU_MIX sharing a branch.
                            if (tag.equals("VIDEO_FADE")) {
                                FadeActivity.startActivity(getActivity(), audioList.get(position));
                            }

                            if (tag.equals("LANSHU_TRANS")) {
                                // Kept in a field because the reward path ends in onRewardGranted,
                                // which has no access to this row.
                                pendingAudio = audioList.get(position);
                                showFormatDialog(audioList.get(position));
                            }

                            if (tag.equals("LANSHU_CUT")) {
                                AudioCutActivity.startActivity(getActivity(), audioList.get(position));
                            }

                            if (tag.equals("LANSHU_UNI") || tag.equals("LANSHU_MIX")) {
                                // Posts the Audio on the AUDIO_ADD channel of LiveDataBus instead
                                // of opening a screen.
                                LiveDataBus.get().with(LiveDataKeys.AUDIO_ADD).setValue(audioList.get(position));
                            }
                            if (tag.equals("LANSHU_BIANLU")) {
                                startRecording(audioList.get(position).getUrl());
                            }
                            if (tag.equals("VOICE_CHANGE")) {
                                SoundTouchActivity.startActivity(getActivity(), audioList.get(position).getUrl());
                            }
                            if (tag.equals("LANSHU_EDITOR")) {
                                AudioEditorActivity.startActivity(getActivity(), audioList.get(position).getUrl());
                                // After the editor opens, the device vibrates for 500 ms while the
                                // row plays the shake animation, which also lasts 500 ms.
                                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(500);
                                shakeView(rlItemView);
                            }

                        });
            }

            // Unlike the other stop paths, this one updates the row's views directly without
            // notifying the adapter, and pauses the player without closing it.
            public void stopPlaying(int position, AVLoadingIndicatorView mAvi, TextView txName,
                          TextView txFormat, TextView txSize, TextView txDuration, View view) {
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                playingIndex = -1;
                mAvi.setVisibility(View.GONE);
                txName.setTextColor(getResources().getColor(R.color.calculateText));
                txFormat.setTextColor(getResources().getColor(R.color.calculateText));
                txSize.setTextColor(getResources().getColor(R.color.calculateText));
                txDuration.setTextColor(getResources().getColor(R.color.calculateText));
                player.pause();


            }
        };

        // 添加空视图
        mEmptyWrapper = new EmptyWrapper(audioAdapter);
        // The empty layout shows before any search and when a search finds nothing.
        mEmptyWrapper.setEmptyView(R.layout.empty_view);

        audioRecyclerView.setAdapter(mEmptyWrapper);
        audioAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The previous row is unmarked first; tapping the playing row again unmarks and
                // remarks it and hands its url to Listplay once more.
                if (playingIndex > -1) {
                    SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                    mEmptyWrapper.notifyItemChanged(playingIndex);
                }
                SelectBeanUtil.setPlaying(audioList, audioList.get(position));
                playingIndex = position;
                // Indices into audioList are used as wrapper positions here and in every notify
                // call.
                player.Listplay(audioList.get(position).getUrl());
                mEmptyWrapper.notifyItemChanged(playingIndex);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    /**
     * 初始化播放器 并配置Item的点击事件
     */
    private void initPlayer() {

        // A new ProgressHelper for each view creation; convertAudio shows it and the conversion
        // callbacks dismiss it.
        progressDialog = new ProgressHelper();
        player = AudioPalyer.getInstance();
        // Runs when the shared player finishes a track; only the flag and index are cleared, and
        // the player stays open.
        player.setOnCompletionListener(completionListener = mediaPlayer -> {
            if (playingIndex > -1) {
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(playingIndex));
                mEmptyWrapper.notifyItemChanged(playingIndex);
                playingIndex = -1;
            }


        });
        initViews();
        audioType = AnalyticsUtils.getIncentiveType();
        // This fragment is passed as the RewardListener, so a granted reward calls
        // onRewardGranted.
        loadRewardVideo(audioType, this);


    }


    /**
     * 搜索制定音频文件
     *
     * @param keyword 关键字
     */
    private void scanAudioFiles(final String keyword) {
        // 显示扫描进度
        if (ll_Ing != null) {
            ll_Ing.setVisibility(View.VISIBLE);
        }

        // 从根目录开始扫描
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The scan starts at the external storage root and emits each file that AudioScanner
        // matches against keyword, with its Audio read on the io thread. onNext appends the Audio
        // to audioList on the main thread. Files for which getAudio returns null are still emitted
        // but never listed.
        scanSubscription = Observable.just(new File(rootDir))
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File rootDir) {
                        // 获取 rootDir 下匹配关键字的文件
                        return AudioScanner.searchFiles(rootDir, keyword);
                    }
                })
                .flatMap(new Func1<File, Observable<Pair<File, Audio>>>() {
                    @Override
                    public Observable<Pair<File, Audio>> call(File file) {

                        Audio audio = AudioFileUtils.getAudio(file.getAbsolutePath(), 0);

                        return Observable.just(Pair.create(file, audio));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<File, Audio>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava delivers no onCompleted after unsubscribe, so the completion
                        // toast appears only for scans that run to the end.
                        if (ll_Ing != null) {
                            ll_Ing.setVisibility(View.GONE);
                        }
                        ToastUtils.showLongToastCenter(getActivity(), "扫描完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The scan stops, and only the message is logged; rows found so far stay
                        // in the list.
                        if (ll_Ing != null) {
                            ll_Ing.setVisibility(View.GONE);
                        }
                        DebugLog.log(e.getMessage());
                    }

                    @Override
                    public void onNext(Pair<File, Audio> found) {
                        if (found.second != null) {
                            audioList.add(found.second);
                        }
                        // Shows the folder of the latest emitted file, then refreshes the whole list.
                        tvIng.setText("正在搜索中..." + found.first.getParentFile());
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获得奖励后转换音频
     */
    @Override
    public void onRewardGranted() {
        // Uses the fields rather than parameters because the reward arrives later through the
        // listener registered in initPlayer.
        convertAudio(pendingAudio, targetFormat);
    }


    /**
     * 使用额度转换音频
     */
    private void convertWithQuota(Audio audio, String targetFormat) {
        // When canUse refuses, choosing later in the RatingDialog shows the reward video for
        // audioType; conversion then resumes from onRewardGranted with the stored fields.
        if (UsageCounter.canUse("CONVERSION_AUDIO_TIMES")) {
            // 转换音频
            convertAudio(audio, targetFormat);
        } else {
            new RatingDialog(getActivity(), "CONVERSION_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                    showRewardVideo(audioType);
                }
            });
        }
    }

    /**
     * 左右摇摆的抖动动画
     **/

    public void shakeView(View v) {
        // Rotation keyframes over 500 ms: 0° at the start, -20° at 50 ms, +20° at 250 ms and back
        // to 0° at 500 ms, one swing each way.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                v
                , PropertyValuesHolder.ofKeyframe(View.ROTATION
                        , Keyframe.ofFloat(0f, 0f)
                        , Keyframe.ofFloat(.1f, -20f)
                        , Keyframe.ofFloat(.5f, 20f)
                        , Keyframe.ofFloat(1f, 0)));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }


    /**
     * 转换音频
     *
     * @param targetFormat 目标格式
     */
    private void convertAudio(Audio audio, String targetFormat) {
        // The dialog gets the convert folder and format; its callback value becomes outputPath,
        // the output file of the conversion.
        new NameInputDialog(
                getActivity(), "格式转换",
                AppConstants.CONVERT_DIR,
                targetFormat, outputName -> {
            outputPath = outputName;
            progressDialog.showProgress(getActivity());
            // Cancelling the progress dialog tells RxFFmpeg to exit the running command.
            progressDialog.getProgressDialog()
                    .setOnCancelListener(dialog -> {
                        RxFFmpegInvoke.getInstance().exit();
                    });
            // Both fields are set before runConversion, which reads them instead of taking
            // arguments.
            segmentPaths = ConcatCommands.buildConvertArgs(
                    audio.getUrl(),
                    outputPath);
            runConversion();
        });
    }


    private void showFormatDialog(Audio audio) {
        final String[] formats = new String[]{"mp3", "aac", "m4a", "wma", "wav",
                "flac"};
        // Reset to mp3 each time so the stored value matches the preselected first choice even if
        // an earlier dialog picked another.
        targetFormat = formats[0];

        new AlertDialog.Builder(getActivity())
                .setTitle("请选择转换格式：")
                .setSingleChoiceItems(formats, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only records the choice; nothing runs until the positive button.
                                targetFormat = formats[which];
                            }
                        })
                .setPositiveButton("确定", (dialog, which) -> {
                    // If the extension from getExtension equals the chosen format ignoring case,
                    // nothing is converted and no quota is checked.
                    if (AudioFileUtils.getExtension(audio.getUrl())
                            .equalsIgnoreCase(targetFormat)) {
                        ToastUtils.showLongToastCenter(getActivity(), "格式相同,不需要转换！");
                    } else {
                        convertWithQuota(audio, targetFormat);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .create()
                .show();
    }


    /**
     * Static; the view's window token identifies the window whose keyboard is hidden.
     */
    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 在启动录音时需要传入音源路径和录音文件路径
     **/
    public void startRecording(String audioFilePath) {

        // The name is built from month, day, hour, minute and second, so two recordings started in
        // the same second get the same path.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日HH时mm分ss秒");
        Date curDate = new Date(System.currentTimeMillis());
        String timeStamp = formatter.format(curDate);
        // A static field, so all instances of this fragment share it.
        recordFilePath = AppConstants.RECORD_DIR + "/" + timeStamp + "边听边录.wav";
        RecordAudioBuilder recordAudioBuilder =
                RecordAudioBuilder.with(this);
        recordAudioBuilder.setFilePath(recordFilePath);
        recordAudioBuilder.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        recordAudioBuilder.setRequestCode(0);
        recordAudioBuilder.setSource(AudioSource.MIC);
        recordAudioBuilder.setChannel(ChannelConfig.STEREO);
        recordAudioBuilder.setSampleRate(SampleRate.HZ_48000);
        recordAudioBuilder.setAutoStart(false);
        recordAudioBuilder.setKeepDisplayOn(true);
        recordAudioBuilder.setSourcePath(audioFilePath);
        recordAudioBuilder.record();
    }


}
