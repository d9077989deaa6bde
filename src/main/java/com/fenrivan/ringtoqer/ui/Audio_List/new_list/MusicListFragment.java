/*
 * Shows a fixed set of rows, each of which opens FileAuidoListActivity for one folder path from
 * AppConstants with a display title. The tag from newInstance is forwarded unchanged, so the
 * opened list handles items the same way this fragment's host does. The root view is cached and
 * detached from any old parent before ButterKnife binds it, and the binding is released in
 * onDestroyView.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.constant.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class MusicListFragment extends Fragment {
    /**
     * Cached across view re-creation; onCreateView inflates it only once.
     */
    private View rootView;
    private List<Audio> audioList = new ArrayList<>();
    private String tag;

    /**
     * Row views bound by ButterKnife; their clicks all go to onViewClicked.
     */
    @BindView(R.id.rl_kw_dwon)
    RelativeLayout rlKwDwon;
    @BindView(R.id.rl_wy_dwon)
    RelativeLayout rlWyDwon;
    @BindView(R.id.rl_kg_dwon)
    RelativeLayout rlKgDwon;
    @BindView(R.id.rl_xm_dwon)
    RelativeLayout rlXmDwon;
    @BindView(R.id.rl_mg_dwon)
    RelativeLayout rlMgDwon;
    @BindView(R.id.rl_qq_dwon)
    RelativeLayout rlQqDwon;


    @BindView(R.id.rl_qq_file)
    RelativeLayout rlQqFile;
    @BindView(R.id.rl_wx_file)
    RelativeLayout rlWxFile;
    @BindView(R.id.rl_tim_file)
    RelativeLayout rlTimFile;
    @BindView(R.id.rl_luyin_file)
    RelativeLayout rlLuyinFile;

    Unbinder unbinder;


    public static MusicListFragment newInstance(String tag) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mTag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MusicListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("mTag");
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_physics, container, false);
        }
        // A reused root view may still sit in its previous container, so it is removed before
        // being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // initViews runs before binding, so anything added to it cannot use the bound fields.
        initViews();
        // The Unbinder is kept so onDestroyView can release this binding; a new one is created
        // each time the view is rebuilt.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each destroyed view is unbound here and bound again by the next onCreateView.
        unbinder.unbind();
    }

    /**
     * One handler serves all ten row ids; each id maps to exactly one path constant and title.
     */
    @OnClick({R.id.rl_qq_dwon, R.id.rl_wy_dwon, R.id.rl_kg_dwon, R.id.rl_xm_dwon, R.id.rl_mg_dwon, R.id.rl_kw_dwon,
    R.id.rl_qq_file,R.id.rl_tim_file,R.id.rl_wx_file,R.id.rl_luyin_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 下载
            // kg
            case R.id.rl_kg_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.KUGOU_DOWNLOAD_PATH, "酷狗下载的音乐");
                break;
            // 虾米
            case R.id.rl_xm_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.XIAMI_DOWNLOAD_PATH, "虾米下载的音乐");
                break;
            // 网易云
            case R.id.rl_wy_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.NETEASE_DOWNLOAD_PATH, "网易云下载的音乐");
                break;
            // 咪咕
            case R.id.rl_mg_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.MIGU_DOWNLOAD_PATH, "咪咕下载的音乐");
                break;
            // 酷我
            case R.id.rl_kw_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.KUWO_DOWNLOAD_PATH, "酷我下载的音乐");
                break;
            // qq
            case R.id.rl_qq_dwon:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.QQ_MUSIC_DOWNLOAD_PATH, "QQ音乐下载的音乐");
                break;
            // qq
            case R.id.rl_qq_file:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.QQ_RECEIVED_PATH, "QQ接收的文件");
                break;
            // wx
            case R.id.rl_wx_file:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.WECHAT_RECEIVED_PATH, "微信接收的文件");
                break;
            // tim
            case R.id.rl_tim_file:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.TIM_RECEIVED_PATH, "TIM接收的文件");
                break;
                // 录音
            case R.id.rl_luyin_file:
                FileAuidoListActivity.startActivity(getActivity(), tag, AppConstants.RECORDING_PATH, "录音文件");
                break;

        }
    }
}
