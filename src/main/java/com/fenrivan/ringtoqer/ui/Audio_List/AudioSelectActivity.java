/*
 * Lists audio files from AudioFileUtils so the user can preview them and pick several to pass to
 * MergeActivity or MixActivity, depending on the "type" extra ("LANSHU_UNI" or "LANSHU_MIX").
 * initData fills audioList and hooks a completion listener on the shared AudioPalyer. initView
 * builds the toolbar, the RecyclerView adapter and a LiveDataBus subscription that inserts
 * incoming audio at the top, already selected. Playback state lives in each Audio's playing flag
 * plus selectedPosition, which row taps, the indicator, the completion listener and the menu
 * update together. Selection lives in each Audio's select flag and is capped per type.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.ui.MergeActivity;
import com.fenrivan.ringtoqer.ui.MixActivity;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class AudioSelectActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(2131296665)
    Toolbar toolbar;
    @BindView(2131296524)
    RecyclerView mRecyclerView;

    private CommonAdapter<Audio> adapter;
    private EmptyWrapper wrapper;
    private AudioPalyer player;
    private MediaPlayer.OnCompletionListener completionListener;
    private String type;
    private List<Audio> audioList = new ArrayList<>();
    /**
     * Adapter position of the row whose preview is playing, or -1 when none. The completion
     * listener, row clicks and resetItemState all read it or reset it.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player outlives this screen: drop its listener and stop the preview.
        player.removeOnCompletionListener(completionListener);
        player.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558402, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The type string travels in a Bundle that is merged into the intent extras, so initData can
     * read it back with getStringExtra("type"). Selection and confirm only act on "LANSHU_UNI" and
     * "LANSHU_MIX".
     */
    public static void startActivity(Context context, String type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, AudioSelectActivity.class);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The same list object is handed to the adapter in setupList, so it is refilled in place,
        // and clearing first keeps a repeated call from duplicating rows.
        audioList.clear();
        audioList.addAll(AudioFileUtils.getAudioList(this, ""));
        player = AudioPalyer.getInstance();
        // When a preview ends, the playing row is cleared and redrawn and selectedPosition drops
        // back to -1. The guard skips this when no row was started. The listener is kept in a
        // field so onDestroy can remove this exact instance from the shared player.
        player.setOnCompletionListener(completionListener = mp -> {
            if (selectedPosition > -1) {
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(selectedPosition));
                wrapper.notifyItemChanged(selectedPosition);
                selectedPosition = -1;
            }
        });
        type = getIntent().getStringExtra("type");
    }


    @Override
    protected void initView() {
        initToolbar(toolbar, "音频选择");
        toolbar.setOnMenuItemClickListener(this);
        setupList();
        observeSelectRefresh();
    }

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    /**
     * An Audio posted under "REFRESH_AUDIO_LIST_SELECT" is marked selected and goes to index 0.
     * Every existing row shifts down by one, so the whole list is refreshed instead of a single
     * item.
     */
    private void observeSelectRefresh() {
        LiveDataBus.get().with("REFRESH_AUDIO_LIST_SELECT", Audio.class).observe(this, audio -> {
            audio.setSelect(true);
            audioList.add(0, audio);
            wrapper.notifyDataSetChanged();
        });
    }

    /**
     * Builds the row adapter over audioList, wraps it so the empty layout shows when the list has
     * no rows, and wires row taps to start a preview.
     */
    private void setupList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<Audio>(this, 2131492950, audioList) {
            @Override
            public void convert(ViewHolder holder, Audio audio, int position) {
                //标题
                holder.setText(2131296474, audio.getDisplayName());
                holder.setText(2131296473, AudioFileUtils.getFileDate(audio.getUrl()));
                //大小
                holder.setText(2131296480, Formatter.formatFileSize(AudioSelectActivity.this, audio.getSize()) + "");
                //时长
                holder.setText(2131296483, audio.getDuration());

                //加载动画
                AVLoadingIndicatorView avLoadingIndicatorView = holder.getView(2131296309);
                //是否选中
                ImageView selectStatus = holder.getView(2131296448);
                ImageView logo = holder.getView(2131296479);

                TextView tv_title = holder.getView(2131296474);
                TextView tv_size = holder.getView(2131296480);
                TextView tv_time = holder.getView(2131296483);
                TextView tv_date = holder.getView(2131296473);


                // Each row's logo is loaded through Glide with a circle crop on every bind.
                Glide.with(AudioSelectActivity.this).load(2131230893).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(logo);
                // Playing rows show the loading indicator and primary-dark text, and all other
                // rows hide it and use the default color. Both branches set every view because
                // holders are recycled between rows.
                if (audio.isPlaying()) {
                    avLoadingIndicatorView.setVisibility(View.VISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tv_size.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tv_time.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    tv_date.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    tv_title.setTextColor(getResources().getColor(2131099700));
                    tv_size.setTextColor(getResources().getColor(2131099700));
                    tv_time.setTextColor(getResources().getColor(2131099700));
                    tv_date.setTextColor(getResources().getColor(2131099700));
                }

                // Taps on the playing indicator reset this row's views.
                holder.getView(2131296309).setOnClickListener(v -> resetItemState(position, avLoadingIndicatorView, tv_title, tv_date, tv_size, tv_time, v));


                // The select icon is also reset on every bind from the row's select flag, so a
                // recycled holder never keeps another row's icon.
                if (audio.isSelect()) {
                    selectStatus.setImageDrawable(getDrawable(2131230882));
                } else {
                    selectStatus.setImageDrawable(getDrawable(2131230883));
                }

                // Deselecting always succeeds. Selecting under "LANSHU_UNI" is allowed while at
                // most two rows are selected: with three selected, size 3 > 2 is refused, so three
                // is the cap. Under "LANSHU_MIX" the cap is two (size 2 > 1 is refused). Under any
                // other type a select tap does nothing. The icon is swapped directly, with no
                // adapter refresh.
                holder.getView(2131296448).setOnClickListener(v -> {
                    if (audio.isSelect()) {
                        selectStatus.setImageDrawable(getDrawable(2131230883));
                        audioList.get(position).setSelect(false);
                    } else {

                        if (type.equals("LANSHU_UNI")) {
                            List<Audio> select = SelectBeanUtil.getSelect(audioList);
                            if (select.size() > 2) {
                                ToastUtils.showLongToastCenterCenter(AudioSelectActivity.this, "一次最多合并三个音频");
                            } else {
                                selectStatus.setImageDrawable(getDrawable(2131230882));
                                audioList.get(position).setSelect(true);
                            }
                        }

                        if (type.equals("LANSHU_MIX")) {
                            List<Audio> select = SelectBeanUtil.getSelect(audioList);
                            if (select.size() > 1) {
                                ToastUtils.showLongToastCenterCenter(AudioSelectActivity.this, "一次最多混合两个个音频");
                            } else {
                                selectStatus.setImageDrawable(getDrawable(2131230882));
                                audioList.get(position).setSelect(true);
                            }
                        }

                    }
                });


            }

            /**
             * 重置播放状态
             * @param position
             * @param avLoadingIndicatorView
             * @param tv_title
             * @param tv_date
             * @param tv_size
             * @param tv_time
             * @param itemView
             */
            public void resetItemState(final int position, AVLoadingIndicatorView avLoadingIndicatorView, TextView tv_title, TextView tv_date, TextView tv_size, TextView tv_time, View itemView) {

                // Clears this row's playing flag and the shared position, then repaints only the
                // views passed in, without notifying the adapter, before pausing the shared
                // player.
                SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                selectedPosition = -1;

                avLoadingIndicatorView.setVisibility(View.GONE);
                tv_title.setTextColor(getResources().getColor(2131099700));
                tv_size.setTextColor(getResources().getColor(2131099700));
                tv_time.setTextColor(getResources().getColor(2131099700));
                tv_date.setTextColor(getResources().getColor(2131099700));
                player.pause();
            }

        };
        // The adapter itself is wrapped here, so every notify call below goes through wrapper and
        // not through adapter.
        wrapper = new EmptyWrapper<>(adapter);
        wrapper.setEmptyView(2131492943);
        mRecyclerView.setAdapter(wrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Any previously playing row is cleared and redrawn first so only one row shows
                // the indicator. The tapped row then becomes selectedPosition, its url is played
                // and the row is redrawn.
                if (selectedPosition > -1) {
                    SelectBeanUtil.setUnPlaying(audioList, audioList.get(selectedPosition));
                    wrapper.notifyItemChanged(selectedPosition);
                }

                SelectBeanUtil.setPlaying(audioList, audioList.get(position));
                selectedPosition = position;
                player.Listplay(audioList.get(position).getUrl());
                wrapper.notifyItemChanged(selectedPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A running preview is paused and every playing flag is cleared before either menu action,
        // since both may leave this screen.
        if (player != null && player.isPlaying()) {
            SelectBeanUtil.setAllUnPlaying(audioList);
            wrapper.notifyDataSetChanged();
            player.pause();
        }

        switch (item.getItemId()) {
            // Confirm checks the count the next screen needs: "LANSHU_UNI" needs two or more
            // (selection caps it at three), and "LANSHU_MIX" needs exactly two. On success the
            // selected list is passed on and this screen finishes.
            case 2131296282://确定
                if (type.equals("LANSHU_UNI")) {
                    if (SelectBeanUtil.getSelect(audioList).size() < 2) {
                        ToastUtils.showLongToastCenterCenter(this, "请选择两个或者以上音频合并!");
                    } else {
                        MergeActivity.startActivity(this, SelectBeanUtil.getSelect(audioList));
                        finish();
                    }

                }
                if (type.equals("LANSHU_MIX")) {
                    if (SelectBeanUtil.getSelect(audioList).size() != 2) {
                        ToastUtils.showLongToastCenterCenter(this, "请选择两个音频混合!");
                    } else {
                        MixActivity.startActivity(this, SelectBeanUtil.getSelect(audioList));
                        finish();
                    }

                }
                break;
            // Adding applies the same caps as row selection before opening SearchView_Activity
            // with "VIDEO_EXTRACT". For example, with three selected under "LANSHU_UNI" it only
            // shows the toast.
            case 2131296579://添加


                if (type.equals("LANSHU_UNI")) {

                    if (SelectBeanUtil.getSelect(audioList).size() > 2) {
                        ToastUtils.showLongToastCenterCenter(this, "一次最多合并三个音频");
                    } else {
                        SearchView_Activity.startActivity(this, "VIDEO_EXTRACT");
                    }
                }
                if (type.equals("LANSHU_MIX")) {

                    if (SelectBeanUtil.getSelect(audioList).size() > 1) {
                        ToastUtils.showLongToastCenterCenter(this, "一次最多混合两个个音频");
                    } else {
                        SearchView_Activity.startActivity(this, "VIDEO_EXTRACT");
                    }
                }
                break;
        }


        // Returning false reports the menu click as not consumed.
        return false;
    }
}
