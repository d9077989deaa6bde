/*
 * Shows audio found by MediaUtil.getMusicInfo_Path as a list whose rows carry play and stop
 * buttons that drive the shared AudioPalyer. initData loads the list and subscribes to
 * "REFRESH_AUDIO_LIST", which reloads it. initView builds the toolbar and adapter, then attaches
 * the completion listener. Playing state lives only in each AudioInfo's playing flag, which
 * buttons, row taps, the completion listener and the menu set or clear before redrawing. The
 * toolbar item opens ScanActivity after stopping any preview.
 */
package com.fenrivan.ringtoqer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.fenrivan.core.AudioPalyer;
import com.fenrivan.core.MediaUtil;
import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.core.bean.AudioInfo;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class WorkAudioListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<AudioInfo> adapter;
    private EmptyWrapper wrapper;
    private AudioPalyer player;
    private MediaPlayer.OnCompletionListener completionListener;
    private String type;
    private List<AudioInfo> audioList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558401,menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from the shared player before closeMediaPlayer, so no later
        // completion calls back into this finished screen.
        player.removeOnCompletionListener(completionListener);
        player.closeMediaPlayer();
    }

    /**
     * No extras are put on the intent, so type read in initData is null when the screen is
     * launched through here.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WorkAudioListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The list is appended to without clearing, while the refresh observer below clears it
        // before reloading.
        audioList.addAll(MediaUtil.getMusicInfo_Path(this, ""));
        type = getIntent().getStringExtra("type");
        observeAudioRefresh();
    }

    @Override
    protected void initView() {

        initToolbar(toolbar,"音频列表");
        toolbar.setOnMenuItemClickListener(this);
        setupList();

        player = AudioPalyer.getInstance();
        // On completion every flag is cleared and the whole list redrawn, since this screen tracks
        // no single playing position.
        player.setOnCompletionListener(completionListener = mp -> {
            SelectBeanUtil.setAllUnPlaying(audioList);
            wrapper.notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutId() {
        return 2131492895;
    }


    private void observeAudioRefresh() {
        // Any post on this key, whatever its string, reloads the full list from MediaUtil and
        // redraws every row.
        LiveDataBus.get().with("REFRESH_AUDIO_LIST", String.class).observe(this, s -> {
            ToastUtils.showLongToastCenterCenter(this, "列表已更新！");
            audioList.clear();
            audioList.addAll(MediaUtil.getMusicInfo_Path(this, ""));
            wrapper.notifyDataSetChanged();
        });
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Change animations are switched off so the frequent notifyDataSetChanged calls rebind
        // rows in place instead of cross-fading them.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        adapter = new CommonAdapter<AudioInfo>(this, 2131492949, audioList) {
            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, AudioInfo audioInfo, int position) {
                //标题
                holder.setText(R.id.tv_title, audioInfo.getDisplayName());

                holder.setText(R.id.tv_size,"文件大小:"+ Formatter.formatFileSize(WorkAudioListActivity.this,audioInfo.getSize()));
                //时长
                holder.setText(R.id.tv_time, audioInfo.getDuration());


                ImageView playButton = holder.getView(R.id.iv_play);
                RelativeLayout stopButton = holder.getView(R.id.rl_stop);

                // Both buttons' visibility is set in each branch because holders are recycled
                // between rows.
                if (audioInfo.isPlaying()){
                    playButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                }else{
                    playButton.setVisibility(View.VISIBLE);
                    stopButton.setVisibility(View.GONE);
                }

                // Swaps this row's buttons directly and pauses. No adapter refresh follows, so
                // only this row's views change.
                stopButton.setOnClickListener(v -> {
                    playButton.setVisibility(View.VISIBLE);
                    stopButton.setVisibility(View.GONE);
                    SelectBeanUtil.setUnPlaying(audioList, audioList.get(position));
                    player.pause();
                });

                // Marks this row playing, then redraws the whole list so every row shows the
                // button matching its own flag, then plays this row's url.
                playButton.setOnClickListener(v->{
                    playButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                    SelectBeanUtil.setPlaying(audioList, audioList.get(position));
                    wrapper.notifyDataSetChanged();
                    player.Listplay(audioList.get(position).getUrl());
                });


            }
        };
        wrapper = new EmptyWrapper<>(adapter);
        wrapper.setEmptyView(2131492943);
        recyclerView.setAdapter(wrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row body stops any preview and clears every playing flag.
                player.pause();
                SelectBeanUtil.setAllUnPlaying(audioList);
                wrapper.notifyDataSetChanged();
                "VIDEO_FADE".equals(type);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });




    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A running preview is stopped and all rows reset before the menu action.
        if (player!=null && player.isPlaying()){
            SelectBeanUtil.setAllUnPlaying(audioList);
            wrapper.notifyDataSetChanged();
            player.pause();
        }

        // item1 opens ScanActivity. This screen stays open and returns false.
        if (item.getItemId()==R.id.item1){
            ScanActivity.startActivity(this);

        }


        return false;
    }
}
