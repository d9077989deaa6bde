/*
 * Lets the user search local audio by keyword, play or pause the results inline, and then pass a
 * chosen result to another screen or convert it to a new format. A keyword submitted in the
 * toolbar SearchView refills the static audioList. The RecyclerView, wrapped in an EmptyWrapper
 * for the no-result view, rebinds each row's play or pause button from the item's playing flag.
 * Tapping a row stops playback and branches on the launch type given to startActivity: it opens
 * the fade screen, returns the item through LiveDataBus, or opens the format picker. Conversion
 * runs in this order: picker, usage check, name dialog, FFmpeg run, media scan, then the player
 * opens on the output file and this screen closes; outputPath and commandArgs carry state between
 * those steps.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.ui.AudioPlayActivity;
import com.fenrivan.ringtoqer.ui.FadeActivity;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.FormatConverter;
import com.fenrivan.ringtoqer.utils.MediaScanHelper;
import com.fenrivan.ringtoqer.utils.UsageCounter;
import com.fenrivan.ringtoqer.utils.merge.ConcatCommands;
import com.fenrivan.ringtoqer.widegt.NameInputDialog;
import com.fenrivan.ringtoqer.widegt.ProgressHelper;
import com.fenrivan.ringtoqer.widegt.RatingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchView_Activity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchEditText;
    private CommonAdapter<Audio> adapter;
    private EmptyWrapper emptyWrapper;
    private AudioPalyer audioPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private String launchType;
    /**
     * Static, so the list outlives one instance and is shared by any live instance. searchAudio
     * refills it in place and onDestroy empties it. The adapter holds this same object, so changes
     * show after a notify call.
     */
    private static List<Audio> audioList = new ArrayList<>();
    /**
     * Set in showConversionDialog before startConversion reads it; outputPath is read again when
     * the run finishes, to scan and open the new file.
     */
    private String[] commandArgs;
    private String outputPath;
    private ProgressHelper loadingDialog;
    /**
     * Format chosen in the picker; showFormatPicker resets it to mp3 each time the picker opens.
     */
    private String targetFormat = "mp3";

    /* SET UP RECYCLERVIEW */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommonAdapter<Audio>(this, R.layout.activity_rv_item, audioList) {
            @Override
            @SuppressLint("CheckResult")
            public void convert(ViewHolder holder, Audio audio, final int position) {
                holder.setText(R.id.tv_name, audio.getDisplayName());
                holder.setText(R.id.tv_size, "文件大小:" + Formatter.formatFileSize(SearchView_Activity.this, audio.getSize()));
                holder.setText(R.id.tv_duration, audio.getDuration());
                ImageView play_btn = holder.getView(R.id.play_btn);
                RelativeLayout pause_btn = holder.getView(R.id.pause_btn);
                // Button visibility is reset from the item's flag on every bind, since recycled
                // holders keep the state of the row they showed before.
                if (audio.isPlaying()) {
                    play_btn.setVisibility(View.GONE);
                    pause_btn.setVisibility(View.VISIBLE);
                } else {
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                }
                // Pausing swaps only this row's buttons and does not notify the wrapper.
                pause_btn.setOnClickListener(v -> {
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                    SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                    audioPlayer.pause();
                });

                // position is the index at bind time; the full refresh lets other rows redraw from
                // their flags before playback of this item's url starts.
                play_btn.setOnClickListener(v -> {
                    play_btn.setVisibility(View.GONE);
                    pause_btn.setVisibility(View.VISIBLE);
                    SelectBeanUtil.setPlaying(audioList, audioList.get(position));
                    emptyWrapper.notifyDataSetChanged();
                    audioPlayer.Listplay(audioList.get(position).getUrl());
                });

            }
        };

        // The RecyclerView holds the wrapper, not the adapter, so refreshes go through
        // emptyWrapper; with an empty list it shows empty_view instead of rows.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Any tap first marks the item not playing and pauses, so nothing keeps playing
                // after the screen is left.
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                audioPlayer.pause();

                // The checks are separate ifs on exact strings: LANSHU_TRANS and VIDEO_CONVERSION
                // both open the picker, and a type matching none only stops playback.
                if (launchType.equals("VIDEO_FADE")) {
                    FadeActivity.startActivity(SearchView_Activity.this, audioList.get(position));
                }
                if (launchType.equals("LANSHU_TRANS")) {
                    showFormatPicker(audioList.get(position));
                }
                if (launchType.equals("VIDEO_EXTRACT")) {
                    // Posts the chosen item on the REFRESH_AUDIO_LIST_SELECT channel for any
                    // screen observing it, then closes this one.
                    LiveDataBus.get()
                            .with("REFRESH_AUDIO_LIST_SELECT")
                            .setValue(audioList.get(position));
                    finish();
                }
                if (launchType.equals("VIDEO_CONVERSION")) {
                    showFormatPicker(audioList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    /**
     * The second argument is the target format and reaches showConversionDialog unchanged. When
     * the CONVERSION_AUDIO_TIMES allowance is used up, a RatingDialog is shown instead and its
     * later choice does nothing. The use itself is recorded only after a successful conversion, in
     * startConversion.
     */
    private void convertIfAllowed(Audio audio, String fullPath) {
        if (UsageCounter.canUse("CONVERSION_AUDIO_TIMES")) {
            showConversionDialog(audio, fullPath);
        } else {
            new RatingDialog(this, "CONVERSION_AUDIO_TIMES", new RatingDialog.OnLaterListener() {
                @Override
                public void onLater() {
                }
            });
        }
    }

    private void showFormatPicker(Audio audio) {
        final String[] formats = new String[]{"mp3", "aac", "m4a", "wma", "wav", "flac"};
        // The dialog preselects index 0, so the field is reset to match; otherwise a format picked
        // in an earlier dialog would be used while mp3 shows as checked.
        targetFormat = formats[0];
        new AlertDialog.Builder(this)
                .setTitle("请选择转换格式：")
                .setSingleChoiceItems(formats, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        targetFormat = formats[which];
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    // Compares the source file's extension ignoring case, so song.MP3 with mp3
                    // chosen shows a toast and converts nothing.
                    if (AudioFileUtils.getExtension(audio.getUrl()).equalsIgnoreCase(targetFormat)) {
                        ToastUtils.showLongToastCenter(SearchView_Activity.this, "格式相同,不需要转换！");
                        return;
                    }
                    convertIfAllowed(audio, targetFormat);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .create()
                .show();
    }


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_list;
    }

    // * 启动该Activity
    public static void startActivity(Context context, String type) {
        // Stores the type under the key "type", which initView reads into launchType to choose
        // what a row tap does.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, SearchView_Activity.class);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // setupRecyclerView runs first because the completion listener below refreshes
        // emptyWrapper, which it creates.
        setupRecyclerView();
        initToolbar(toolbar, "本地音乐搜索");
        audioPlayer = AudioPalyer.getInstance();
        // The player is a shared instance, so the listener is kept in a field to let onDestroy
        // remove exactly this one. On completion every item is marked not playing and all rows
        // rebind.
        audioPlayer.setOnCompletionListener(completionListener = mp -> {
            SelectBeanUtil.setAllUnPlaying(audioList);
            emptyWrapper.notifyDataSetChanged();
        });
        launchType = getIntent().getStringExtra("type");
        loadingDialog = new ProgressHelper();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    // * 右上角搜索框
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.seach_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("输入关键字名查找");
        searchView.setIconified(false); //设置searchView处于展开状态
        // 设置监听事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Playback stops before the list is replaced, since the playing item may not be
                // among the new results.
                audioPlayer.stop();
                searchAudio(query);
                // Notifies the wrapper so it can switch between rows and the empty view.
                emptyWrapper.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Returning true without filtering means results change only on submit, not while
                // typing.
                return true;
            }
        });
        // * 获取输入框
        searchEditText = (SearchView.SearchAutoComplete) searchView
                .findViewById(R.id.search_src_text);
        // 设置提示字体色
        searchEditText.setHintTextColor(getResources().getColor(android.R.color.white));
        // 设置输入字体颜色
        searchEditText.setTextColor(getResources().getColor(android.R.color.white));
        // 设置光标样式
        try {
            // Sets TextView's private cursor drawable field by reflection; any failure is printed
            // and the default cursor stays.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);//取消字段的访问检查
            field.set(searchEditText, R.drawable.control_cursor);//第二个参数是光标的样式
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }


    //* 搜索本地音频
    private void searchAudio(String keywords) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard; when it is still open after typing the query, this closes it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Clears before adding, so results of an earlier search never mix with the new ones.
        audioList.clear();
        boolean isScanned = (boolean) SharedPreferencesUtil.getData(App.getContext(), "IsScan", false);
        audioList.addAll(AudioFileUtils.searchAudio(this, keywords));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance's listener from the shared player and closes it, then empties the
        // static list so a later instance starts with no results.
        audioPlayer.removeOnCompletionListener(completionListener);
        audioPlayer.closeMediaPlayer();
        audioList.clear();
    }


    private void showConversionDialog(Audio audio, String targetFormat) {
        // The name dialog supplies a save path under CONVERT_DIR for the chosen format; nothing
        // runs until it calls back.
        new NameInputDialog(this, "格式转换", AppConstants.CONVERT_DIR, targetFormat, savePath -> {
            outputPath = savePath;
            loadingDialog.showProgress(SearchView_Activity.this);
            loadingDialog.getProgressDialog()
                    .setOnCancelListener(dialog -> RxFFmpegInvoke.getInstance().exit());
            commandArgs = ConcatCommands.buildConvertArgs(audio.getUrl(), outputPath);
            startConversion();
        });
    }

    private void startConversion() {
        // onProgress feeds the percent to the progress dialog. onCancel and onError close it, and
        // onError also logs the message and shows a failure toast.
        FormatConverter.execute(SearchView_Activity.this, commandArgs, new FormatConverter.ConvertListener() {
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
            public void onError(String errorMsg) {
                DebugLog.log(errorMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismissProgress();
                }
                ToastUtils.showLongToastCenter(SearchView_Activity.this, "转换失败，请重新选择音频！");
            }

            @Override
            public void onFinish() {
                // On success the output file is first scanned into the media store. Only when that
                // scan completes is the dialog closed, the use counted, the player opened on
                // outputPath and this screen finished.
                new MediaScanHelper(SearchView_Activity.this, outputPath, new MediaScanHelper.ScanCallback() {
                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.dismissProgress();
                        }
                        UsageCounter.recordUse("CONVERSION_AUDIO_TIMES");
                        AudioPlayActivity.startActivity(SearchView_Activity.this, outputPath);
                        finish();
                    }
                });
            }
        });
    }

}
