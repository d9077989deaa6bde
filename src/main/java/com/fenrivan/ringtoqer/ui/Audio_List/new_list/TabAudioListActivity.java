/*
 * Lets the user pick audio from three tabbed lists and, in the LANSHU_UNI and LANSHU_MIX modes
 * given by the type extra, collects picks and moves on to MergeActivity or MixActivity. initData
 * reads type, builds the tab titles and the three fragments, and subscribes to AUDIO_SELECTED
 * events on LiveDataBus. initView then puts those lists into the ViewPager and shows the
 * multi-select bar for those two modes. Each selection event appends to selectedAudios within a
 * per-mode cap, updateSelectionView redraws the bar from the list size, and the bottom dialog
 * edits the same list through its callbacks.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.ui.Audio_List.MyFragmentPagerAdapter;
import com.fenrivan.ringtoqer.ui.MergeActivity;
import com.fenrivan.ringtoqer.ui.MixActivity;
import com.fenrivan.ringtoqer.widegt.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表 - 包含媒体库、音乐库和全部音频三个标签，
 * 在合并（LANSHU_UNI）及混合（LANSHU_MIX）模式下可多选音频并进入下一步。
 */
public class TabAudioListActivity extends BaseActivity {

    //标签标题
    private ArrayList<String> tabTitles = new ArrayList<>();

    //列表 Fragment
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Held only to fill fragments; pages follow that list's order (media, music, all), not the
     * order in which the instances are created.
     */
    private Fragment mediaListFragment, musicListFragment, allAudioFragment;

    private MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.item_check_number)
    TextView itemCheckNumber;

    @BindView(R.id.item_next)
    TextView itemNext;

    @BindView(R.id.rl_multiple)
    RelativeLayout rlMultiple;

    /**
     * Shared state: filled by observeAudioBus, trimmed or replaced by the bottom dialog callbacks,
     * read by both buttons and handed to MergeActivity or MixActivity.
     */
    private List<Audio> selectedAudios = new ArrayList<>();

    /**
     * Mode string from the launching intent; equals is called on it in several places, so the
     * activity needs a non-null type extra, which startActivity supplies when given one.
     */
    private String type;

    //底部对话框
    private BottomDialog bottomDialog;

    public TabAudioListActivity() {
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }

    @Override
    protected void initData() {

        type = getIntent().getStringExtra("type");
        tabTitles.add("媒体库");
        tabTitles.add("音乐库");
        tabTitles.add("全部音频");
        // These tabs come straight from tabTitles; setupWithViewPager in initView later rebuilds
        // the tab row from the pager adapter.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));

        allAudioFragment = AllAudioFragment.newInstance(type);
        mediaListFragment = MediaListFragment.newInstance(type);
        musicListFragment = MusicListFragment.newInstance(type);

        // A page's index in this list is its pager position, so it must stay aligned with
        // tabTitles: 0 media, 1 music, 2 all.
        fragments.add(mediaListFragment);
        fragments.add(musicListFragment);
        fragments.add(allAudioFragment);
        //设置 contex 活动的窗口的软键盘选项
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // type must already be set above, because the observer branches on it for every event.
        observeAudioBus();

    }

    @Override
    protected void initView() {

        //设置 toolbar 标题
        initToolbar(toolbar, "音频选择");

        // Uses the tabTitles and fragments lists filled in initData, so initData must have run
        // first.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // With three pages, the offscreen limit of 2 set below keeps every page alive from any
        // position.
        viewPager.setAdapter(pagerAdapter);
        //保留页面数量
        viewPager.setOffscreenPageLimit(2);
        //绑定 viewpager
        tabLayout.setupWithViewPager(viewPager);
        //设置页面光标焦点改变监听器
        viewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Only the two multi-select modes show the selection bar; for any other type the observer
        // in observeAudioBus also ignores selection events.
        if (type.equals("LANSHU_UNI")||type.equals("LANSHU_MIX")){
            rlMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听音频选择事件，按合并/混合模式限制可选数量
     */
    private void observeAudioBus() {
        LiveDataBus.get()
                .with(LiveDataKeys.AUDIO_SELECTED, Audio.class)
                .observe(this,(audio)->{
                    // Merge cap of three: the size is checked before adding, so at sizes 0, 1 and
                    // 2 the audio is added, and at size 3 only the toast shows. No duplicate check
                    // is made, so one Audio can fill two slots.
                    if (type.equals("LANSHU_UNI")){
                        if (selectedAudios.size()>2){
                            ToastUtils.showLongToastCenterCenter(this,"一次最多合并3个音频！");
                        }else {
                            selectedAudios.add(audio);
                            updateSelectionView();
                            // The count label pulses only when an audio was actually added.
                            propertyValuesHolderDown(itemCheckNumber);
                        }
                    }
                    if (type.equals("LANSHU_MIX")){
                        // Mix cap of two: adds at sizes 0 and 1, refuses at size 2.
                        if (selectedAudios.size()>1){
                            ToastUtils.showLongToastCenterCenter(this,"一次最多混合2个音频！");
                        }else {
                            selectedAudios.add(audio);
                            updateSelectionView();
                            propertyValuesHolderDown(itemCheckNumber);
                        }
                    }
                });

    }

    @OnClick({R.id.item_check_number, R.id.item_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_check_number:
                // With an empty list no dialog is built; otherwise showBottomDialog receives the
                // current list.
                if (selectedAudios.size() < 1) {
                    ToastUtils.showLongToastCenterCenter(this, "暂未选择任何文件！");
                } else {
                    showBottomDialog();
                }
                break;
            case R.id.item_next:
                if (type.equals("LANSHU_UNI")) {
                    // The break leaves the switch right after starting MergeActivity, so this
                    // activity stays open, unlike the mix path, which calls finish.
                    if (selectedAudios.size() == 2 || selectedAudios.size() == 3) {
                        MergeActivity.startActivity(this, selectedAudios);
                        break;
                    } else {
                        ToastUtils.showLongToastCenterCenter(this, "请选择二到三个个音频合并！");
                    }
                }
                if (type.equals("LANSHU_MIX")) {
                    // Mixing needs exactly two; the observer's cap keeps the size at two or less,
                    // so only size 2 passes.
                    if (selectedAudios.size() == 2) {
                        MixActivity.startActivity(this, selectedAudios);
                        finish();
                    } else {
                        ToastUtils.showLongToastCenterCenter(this, "请选择两个音频混合!");
                    }
                }
                break;
                default:break;
        }
    }

    /**
     * 更新已选择项对应的 UI 信息
     */
    private void updateSelectionView() {
        // Two visual states keyed on whether the list is empty; with two selections the label
        // reads 查看已选择（2 ).
        if (selectedAudios.size() > 0) {
            itemCheckNumber.setBackground(getResources().getDrawable(2131230832));
            itemCheckNumber.setText("查看已选择（" + selectedAudios.size() + " )");
            itemCheckNumber.setTextColor(getResources().getColor(2131099705));
            itemNext.setBackground(getResources().getDrawable(2131230832));
            itemNext.setTextColor(getResources().getColor(2131099705));
        } else {
            itemCheckNumber.setBackground(getResources().getDrawable(2131230878));
            itemCheckNumber.setText("暂未选择");
            itemCheckNumber.setTextColor(getResources().getColor(2131099701));
            itemNext.setBackground(getResources().getDrawable(2131230878));
            itemNext.setTextColor(getResources().getColor(2131099701));
        }
    }

    /**
     * 音频选择框底部弹窗
     */
    private void showBottomDialog() {
        // The listener keeps selectedAudios in step with edits made in the dialog; onAudioRemoved
        // drops the first equal entry and redraws the bar.
        bottomDialog = new BottomDialog(this, selectedAudios, type, new BottomDialog.OnSelectionChangeListener() {
            @Override
            public void onAudioRemoved(Audio audio) {
                selectedAudios.remove(audio);
                updateSelectionView();
            }

            @Override
            public void onAudioListChanged(List<Audio> list) {
                // Replaces the contents in place, so the same list object stays shared with the
                // observer and the buttons.
                selectedAudios.clear();
                selectedAudios.addAll(list);
            }
        });
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 开启此 Activity 的方法
     *
     * @param context 上下文环境
     * @param type   选择模块
     */
    public static void startActivity(Context context, String type) {
        // type travels as the string extra "type", which initData reads back.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, TabAudioListActivity.class);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void propertyValuesHolderDown(View v) {
        // Thirteen keyframes spread over 200 ms: the value drops from 1 to 0.9, holds one step,
        // then rises 0.01 per step back to 1, and alpha and both scales follow the same curve
        // together.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f); //透明度
        PropertyValuesHolder animatorX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);//X方向缩放
        PropertyValuesHolder animatorY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);//Y方向缩放
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, alpha, animatorX, animatorY).setDuration(200);
        animator.start();
    }


}
