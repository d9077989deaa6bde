/*
 * Lists the device's audio files in a searchable list, plays a row when it is tapped, and routes
 * the row's action icon to a tool screen chosen by the tag from newInstance. The row binder, click
 * handlers, search box and lifecycle callbacks share audioList, the single player and
 * playingPosition. Every stop path clears the playing flag and resets playingPosition to -1. For
 * LANSHU_TRANS, showFormatDialog leads to startConversion, which converts at once or, past the
 * usage limit, waits for a reward that re-enters through onRewardGranted. runConversion then
 * media-scans the output and opens it.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivan.log.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.base.ad.IncentiveFragment;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.ui.AudioCutActivity;
import com.fenrivan.ringtoqer.ui.AudioEditorActivity;
import com.fenrivan.ringtoqer.ui.AudioPlayActivity;
import com.fenrivan.ringtoqer.ui.FadeActivity;
import com.fenrivan.ringtoqer.ui.SoundTouchActivity;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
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

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own reward listener: initViews passes this to loadRewardVideo, so a granted reward
 * comes back to onRewardGranted.
 */
public class MediaListFragment extends IncentiveFragment implements IncentiveFragment.RewardListener{
    private RecyclerView recyclerView;
    private CommonAdapter<Audio> adapter;
    private EmptyWrapper emptyWrapper;
    /**
     * The adapter is built over this same list object, so every refresh changes it in place (clear
     * then addAll) rather than replacing the reference.
     */
    private List<Audio> audioList = new ArrayList<>();
    private View rootView;
    private String tag;
    /**
     * Adapter position of the row now playing, or -1 when none; code reads
     * audioList.get(playingPosition) only after checking it is above -1.
     */
    private int playingPosition = -1;
    /**
     * Shared instance from AudioPalyer.getInstance(), assigned in loadAudioList before initViews
     * attaches the handlers that call it.
     */
    private AudioPalyer player;
    /**
     * Kept in a field so onDestroyView can remove the exact listener object that loadAudioList
     * registered.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private EditText searchEditText;
    private String outputPath;
    private ProgressHelper loadingDialog;
    /**
     * Command arguments built in chooseOutputAndConvert and consumed by runConversion.
     */
    private String[] convertFiles;
    /**
     * Reward ad type from AnalyticsUtils; the same value is used to load the ad in initViews and
     * to show it in startConversion.
     */
    private int conversionType = 1;
    /**
     * Defaults to "mp3" to match index 0, which the format dialog preselects.
     */
    private String outputFormat = "mp3";
    private Audio selectedAudio;

    // 成功回调
    @Override
    public void onRewardGranted() {
        // Resumes the conversion that startConversion deferred, using the audio and format stored
        // while the format dialog was open.
        chooseOutputAndConvert(selectedAudio,outputFormat);
    }

    /**
     * The tag travels in the arguments under "mTag", so onCreate can read it back after the
     * fragment is re-created.
     */
    public static MediaListFragment newInstance(String tag) {
        MediaListFragment fragment = new MediaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mTag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MediaListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; tag stays null when the fragment was built
        // without newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("mTag");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused across view re-creation, so it is detached from
        // its old parent first, since a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // loadAudioList must run first: it assigns player, which the search watcher and row
        // handlers call.
        loadAudioList();
        initViews();
        return rootView;
    }

    private void initViews() {
        loadingDialog = new ProgressHelper();
        initRecyclerView();
        initSearchBox();
        conversionType = AnalyticsUtils.getIncentiveType();
        loadRewardVideo(conversionType, this);
    }

    // 初始化搜索框
    private void initSearchBox() {
        searchEditText = rootView.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The old index does not fit the new result list, so playback state is reset
                // before the list is replaced with the search matches.
                playingPosition=-1;
                player.pause();
                audioList.clear();
                audioList.addAll(AudioFileUtils.searchAudio(getActivity(),s.toString()));
                // Notifies the wrapper rather than the inner adapter, so the empty layout appears
                // when nothing matches.
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void initRecyclerView() {

        recyclerView=rootView.findViewById(R.id.rv_media_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new CommonAdapter<Audio>(getActivity(), R.layout.list_item_main, audioList) {
            @Override
            public void convert(ViewHolder holder, Audio audio, int position) {

                holder.setText(R.id.tv_item_name, audio.getDisplayName());
                // The format column shows the file extension taken from the URL.
                holder.setText(R.id.tv_item_url, AudioFileUtils.getExtension(audio.getUrl()));
                String sizeStr = Formatter.formatFileSize(getActivity(), audio.getSize());
                holder.setText(R.id.tv_item_size, sizeStr + "");
                holder.setText(R.id.tv_item_time, audio.getDuration());
                AVLoadingIndicatorView avi = holder.getView(R.id.progress_Bar);
                ImageView iv_change = holder.getView(R.id.iv_change_voice);
                ImageView music_icon = holder.getView(R.id.music_icon);
                TextView nameText = holder.getView(R.id.tv_item_name);
                TextView formatText = holder.getView(R.id.tv_item_url);
                TextView sizeText = holder.getView(R.id.tv_item_size);
                TextView durationText = holder.getView(R.id.tv_item_time);
                RelativeLayout rlItem = holder.getView(R.id.rlItem);
                Glide.with(getActivity())
                        .load(R.drawable.ic_media_multiplay)
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())).into(music_icon);
                // 首页 随心所铃 不显示播放图标
                if(tag.equals("LANSHU_UNI")||
                        tag.equals("LANSHU_MIX")){
                    iv_change.setImageDrawable(
                            getActivity().getDrawable(R.drawable.ic_compose_32px));
                }
                // Both branches set every style because rows are recycled: without the else
                // branch, a reused view could keep the highlight of an earlier playing row.
                if (audio.isPlaying()) {
                    avi.setVisibility(View.VISIBLE);
                    nameText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    formatText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    sizeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    durationText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    avi.setVisibility(View.GONE);
                    nameText.setTextColor(getResources().getColor(R.color.music_list_color));
                    formatText.setTextColor(getResources().getColor(R.color.music_list_color));
                    sizeText.setTextColor(getResources().getColor(R.color.music_list_color));
                    durationText.setTextColor(getResources().getColor(R.color.music_list_color));
                }
                // Tapping a row's playing indicator stops that row through ViewClick, which holds
                // the views of this binding.
                ViewClick viewClick = new ViewClick(avi, position, nameText, formatText, sizeText, durationText);
                holder.getView(R.id.progress_Bar).setOnClickListener(viewClick);
                holder.getView(R.id.iv_change_voice).setOnClickListener(v -> {
                    // 播放 停止 另一个
                    try {
                        // Playback is stopped before any tool opens. If stopping throws, the catch
                        // still resets playingPosition and closes the player, so no stale index
                        // remains.
                        if (playingPosition>-1){
                            player.pause();
                            SelectBeanUtil.setUnPlaying(audioList,audioList.get(playingPosition));
                            emptyWrapper.notifyItemChanged(playingPosition);
                            playingPosition=-1;
                            player.closeMediaPlayer();
                        }
                    } catch (Exception e) {
                        playingPosition=-1;
                        player.closeMediaPlayer();
                    }

                    // 变声
                    if (tag.equals("VOICE_CHANGE")){
                        SoundTouchActivity.startActivity(getActivity(),audioList.get(position).getUrl());
                    }
                    // 淡入淡出
                    if (tag.equals("VIDEO_FADE")){
                        FadeActivity.startActivity(getActivity(),audioList.get(position));
                    }
                    // 音频剪辑
                    if (tag.equals("LANSHU_CUT")){
                        AudioCutActivity.startActivity(getActivity(),audioList.get(position));
                    }
                    // 格式转换
                    if (tag.equals("LANSHU_TRANS")){
                        // The selection dialog is only shown here; the conversion starts later
                        // from its confirm button.
                        showFormatDialog(audioList.get(position));
                        // Saved for onRewardGranted. It is assigned before the user can press confirm
                        // in the dialog.
                        selectedAudio = audioList.get(position);
                    }
                    // 音频编辑
                    if (tag.equals("LANSHU_EDITOR")){
                        AudioEditorActivity.startActivity(getActivity(),audioList.get(position).getUrl());
                    }
                    if(tag.equals("LANSHU_UNI")||
                            tag.equals("LANSHU_MIX")){
                        // 随心所铃
                        LiveDataBus.get().with(LiveDataKeys.AUDIO_SELECTED).setValue(audioList.get(position));
                        //开启手机振动，需要开启权限
                       ((Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE)).vibrate(500);
                       shakeView(rlItem);
                    }
                });
            }
        };
        // The wrapper shows the notthing_list layout when audioList is empty. It is the adapter
        // set on the RecyclerView, so all change notifications go through emptyWrapper.
        emptyWrapper= new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.notthing_list);
        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 播放
                if (playingPosition>-1){
                    SelectBeanUtil.setUnPlaying(audioList,audioList.get(playingPosition));
                    emptyWrapper.notifyItemChanged(playingPosition);
                }
                SelectBeanUtil.setPlaying(audioList,audioList.get(position));
                playingPosition=position;
                player.Listplay(audioList.get(position).getUrl());
                emptyWrapper.notifyItemChanged(playingPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the completion listener from the shared player so it no longer calls back into
        // this fragment's list after the view is gone.
        player.removeOnCompletionListener(completionListener);
    }

    // 停止播放
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback and restores the row's style before the player is
        // closed.
        if (playingPosition>-1){
            player.pause();
            SelectBeanUtil.setUnPlaying(audioList,audioList.get(playingPosition));
            emptyWrapper.notifyItemChanged(playingPosition);
            playingPosition=-1;
            player.closeMediaPlayer();
        }
    }

    // 切屏 停止播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the fragment is hidden in a pager; the same stop sequence applies only when
        // something is playing.
        if (!isVisibleToUser&&playingPosition>-1){
            player.pause();
            SelectBeanUtil.setUnPlaying(audioList,audioList.get(playingPosition));
            emptyWrapper.notifyItemChanged(playingPosition);
            playingPosition=-1;
            player.closeMediaPlayer();
        }

    }

    /**
     * Captures one bound row's position and views so a click can restyle exactly that row.
     */
    class ViewClick implements View.OnClickListener {
        AVLoadingIndicatorView avi;
        int position;
        TextView nameText;
        TextView formatText;
        TextView sizeText;
        TextView durationText;

        public ViewClick(AVLoadingIndicatorView avi, int position, TextView nameText, TextView formatText, TextView sizeText, TextView durationText) {
            this.avi = avi;
            this.position = position;
            this.nameText = nameText;
            this.formatText = formatText;
            this.sizeText = sizeText;
            this.durationText = durationText;
        }


        @Override
        public void onClick(View view) {

            // 停止播放
            SelectBeanUtil.setUnPlaying(audioList,audioList.get(position));
            playingPosition=-1;
            avi.setVisibility(View.GONE);
            nameText.setTextColor(getResources().getColor(R.color.music_list_color));
            formatText.setTextColor(getResources().getColor(R.color.music_list_color));
            sizeText.setTextColor(getResources().getColor(R.color.music_list_color));
            durationText.setTextColor(getResources().getColor(R.color.music_list_color));
            player.pause();
        }
    }


    private void startConversion(Audio audio, String format) {
        // Within the allowed count, conversion runs directly. Otherwise the rating dialog's
        // "later" choice shows a reward ad, and the conversion continues in onRewardGranted.
        if(UsageCounter.canUse("CONVERSION_AUDIO_TIMES")) {
                chooseOutputAndConvert(audio, format);
        }else{
            new RatingDialog(getActivity(), "CONVERSION_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                    showRewardVideo(conversionType);
                }
            });
        }
    }

    private void chooseOutputAndConvert(Audio audio, String format) {
        // 设置转换后的文件
        new NameInputDialog(getActivity(), "格式转换", AppConstants.CONVERT_DIR, format, new NameInputDialog.OnNameConfirmedListener() {
            @Override
            public void onNameConfirmed(String url) {
                // Stored in a field because the scan callback in runConversion's onFinish reads it
                // later.
                outputPath = url;
                loadingDialog.showProgress(getActivity());
                // Cancelling the progress dialog stops the running FFmpeg command through
                // RxFFmpegInvoke.
                loadingDialog.getProgressDialog().setOnCancelListener(dialogInterface -> {
                    RxFFmpegInvoke.getInstance().exit();
                });
                convertFiles = ConcatCommands.buildConvertArgs(audio.getUrl(), outputPath);
                runConversion();
            }
        });
    }

    private void runConversion() {
        // Each callback checks loadingDialog for null before updating or dismissing it.
        FormatConverter.execute(getActivity(), convertFiles, new FormatConverter.ConvertListener() {
            @Override
            public void onProgress(int percent) {
                if (loadingDialog != null) {
                    loadingDialog.setPercentProgress(percent);
                }
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
            }

            @Override
            public void onError(String msg) {

                DebugLog.log(msg);
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
                // Tells the user that conversion failed and asks them to pick another audio file.
                ToastUtils.showLongToastCenter(getActivity(), "转换失败，请重新选择音频！");
            }

            @Override
            public void onFinish() {
                // 刷新相册
                new MediaScanHelper(getActivity(), outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.dismissProgress();
                        }
                        // 添加使用次数
                        UsageCounter.recordUse("CONVERSION_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(getActivity(), outputPath);
                        // Ends the host activity after the play screen for the new file has been
                        // started.
                        getActivity().finish();
                    }
                });
            }
        });
    }



    // 加载音频
    private void loadAudioList() {
        audioList.clear();
        // An empty filter string loads the full audio list.
        audioList.addAll(AudioFileUtils.getAudioList(getActivity(), ""));
        // 音乐播放
        player=AudioPalyer.getInstance();
        // Registers the listener and stores it in the field in one expression. On completion the
        // finished row is unflagged and refreshed, and playingPosition returns to -1.
        player.setOnCompletionListener(completionListener = mediaPlayer -> {
            if(playingPosition>-1){
                SelectBeanUtil.setUnPlaying(audioList,audioList.get(playingPosition));
                emptyWrapper.notifyItemChanged(playingPosition);
                playingPosition=-1;
            }
        });
    }


    /**
     * Rocks a view with a rotation keyframe path over 500 ms: 0° at the start, -20° at 50 ms, +20°
     * at 250 ms and back to 0° at 500 ms.
     */
    public void shakeView(View view){
         //旋转动画
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe("rotation",
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, -20),
                Keyframe.ofFloat(0.5f, 20),
                Keyframe.ofFloat(1f, 0)
        );
        ObjectAnimator animator=ObjectAnimator.ofPropertyValuesHolder(view, pvhRotate);
        animator.setDuration(500);
        animator.start();
    }


    private void showFormatDialog(Audio audio) {
        // The six offered output formats; index 0 ("mp3") is preselected below.
        final String[] format = {"mp3", "aac", "m4a", "wma", "wav", "flac"};
        // 对话框默认选中第一项
        outputFormat = "mp3";
        new AlertDialog.Builder(getActivity())
                .setTitle("请选择转换格式：")
                .setSingleChoiceItems(format, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        outputFormat = format[which];
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // The comparison ignores case. A source "song.MP3" with "mp3" chosen only
                    // shows a toast that the format is the same and nothing needs converting.
                    if (AudioFileUtils.getExtension(audio.getUrl()).equalsIgnoreCase(outputFormat)) {
                        ToastUtils.showLongToastCenter(getActivity(), "格式相同,不需要转换！");
                    } else {
                        startConversion(audio, outputFormat);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .create()
                .show();
    }
}
