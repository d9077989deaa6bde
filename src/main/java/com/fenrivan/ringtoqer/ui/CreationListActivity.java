/*
 * Lists the audio files found in the creation directory, plays one when it is tapped, and lets the
 * user select and delete several. A long press switches from normal mode to select mode and shows
 * the action bar. In select mode taps toggle each row's select flag, and the bar's buttons cancel,
 * select or clear all, or delete. Deletion removes the files and the matching list entries, then
 * refreshes the view. Every change goes through emptyWrapper, which wraps the adapter and shows an
 * empty layout when the list is empty. A LiveDataBus event reloads the whole list from disk.
 */
package com.fenrivan.ringtoqer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.SelectBeanUtil;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class CreationListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R.id.tv_deldet)
    TextView tvDeldet;
    @BindView(R.id.ll_handle)
    RelativeLayout llHandle;

    /**
     * Mode values compared against mode: normal rows open the player, select rows toggle selection
     * and show checkboxes.
     */
    private static int MODE_NORMAL = 0;
    private static int MODE_SELECT = 1;

    private CommonAdapter<Audio> adapter;
    private EmptyWrapper emptyWrapper;
    private int mode = MODE_NORMAL;
    /**
     * The adapter is given this same list object, so clearing or refilling it and then notifying
     * emptyWrapper is how the rows change.
     */
    private List<Audio> list = new ArrayList<>();
    /**
     * Snapshot of the selected items taken when delete is pressed; the delayed task removes these
     * files and list entries.
     */
    List<Audio> audios = new ArrayList<>();
    /**
     * True means the next select-all press selects every row; false means it clears them.
     */
    private boolean all = true;


    /**
     * On each "REFRESH_AUDIO_LIST_DELDET" event the list is rebuilt from the directory instead of
     * patched. Observing with this activity ties delivery to its lifecycle.
     */
    private void observeRefresh() {
        LiveDataBus.get().with("REFRESH_AUDIO_LIST_DELDET", String.class).observe(this, s -> {
            list.clear();
            list.addAll(AudioFileUtils.listAudios(CreationListActivity.this, AppConstants.CREATION_DIR));
            emptyWrapper.notifyDataSetChanged();
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreationListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_localvideo;
    }


    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        initToolbar(toolbar, "我创作的视频");
        // The list is filled after the adapter already holds it. The rows come from the
        // CREATION_DIR listing.
        list.addAll(AudioFileUtils.listAudios(this, AppConstants.CREATION_DIR));
        observeRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CommonAdapter<Audio>(this, R.layout.activity_locallist_item, list) {


            @SuppressLint("CheckResult")
            @Override
            public void convert(ViewHolder holder, Audio bean, int position) {
                CheckBox checkBox = holder.getView(R.id.select);
                holder.setText(R.id.video_name, bean.getDisplayName());
                holder.setText(R.id.video_size, "大小:" + Formatter.formatFileSize(CreationListActivity.this, bean.getSize()));
                holder.setText(R.id.video_duration, bean.getDuration());
                // Checkbox state is read from the model on every bind because recycled rows would
                // otherwise keep another item's check.
                checkBox.setChecked(list.get(position).isSelect());
                if (mode == MODE_SELECT) {
                    checkBox.setVisibility(View.VISIBLE);
                }
                if (mode == MODE_NORMAL) {
                    checkBox.setVisibility(View.GONE);
                }
            }

        };

        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.muc_muc_nullview);
        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                // In select mode a tap flips the item's flag and redraws only that row through the
                // wrapper.
                if (mode == MODE_SELECT) {
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        list.get(position).setSelect(true);
                    }

                    emptyWrapper.notifyItemChanged(position);
                }
                if (mode == MODE_NORMAL) {
                    // In normal mode a tap opens the player on the file at that row's url.
                    AudioPlayActivity.startActivity(CreationListActivity.this, list.get(position).getUrl());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press only switches mode and shows the bar; it does not select the
                // pressed row.
                mode = MODE_SELECT;

                llHandle.setVisibility(View.VISIBLE);
                emptyWrapper.notifyDataSetChanged();
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.tv_selectAll, R.id.tv_deldet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel returns to normal mode, clears every flag, the snapshot and the bar, and
            // resets select-all so its next press selects.
            case R.id.tv_cancle:
                mode = MODE_NORMAL;
                SelectBeanUtil.setAllUnSelect(list);
                emptyWrapper.notifyDataSetChanged();
                audios.clear();
                llHandle.setVisibility(View.GONE);
                all = true;
                break;

            case R.id.tv_selectAll:
                // For example, the first press selects all and sets all to false; a second press
                // clears all and sets it back to true.
                if (all) {
                    SelectBeanUtil.setAllSelect(list);
                } else {
                    SelectBeanUtil.setAllUnSelect(list);
                }
                emptyWrapper.notifyDataSetChanged();
                all = !all;
                break;

            case R.id.tv_deldet:
                // The snapshot is refilled from the current selection. With nothing selected the
                // user only gets a toast and nothing is deleted.
                audios.clear();
                audios.addAll(SelectBeanUtil.getSelect(list));
                if (SelectBeanUtil.getSelect(list).size() > 0) {
                    // The deletion runs 200 ms later on a Handler created on this thread. It uses
                    // the audios snapshot, not a fresh selection.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < audios.size(); i++) {
                                // Each selected file is deleted by its url before the rows are
                                // removed from the list.
                                AudioFileUtils.deleteFile(audios.get(i).getUrl());
                            }
                            mode = MODE_NORMAL;
                            all = true;
                            llHandle.setVisibility(View.GONE);
                            // Only the deleted rows leave the shown list.
                            list.removeAll(audios);
                            emptyWrapper.notifyDataSetChanged();
                        }
                    }, 200);

                } else {
                    ToastUtils.showLongToastCenter(this, "请选择需要删除的视频");
                }
                break;
        }
    }
}
