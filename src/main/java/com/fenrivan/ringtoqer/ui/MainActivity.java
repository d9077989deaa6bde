/*
 * Runs the home screen, which maps each clicked entry, by view id, to the screen that does that
 * audio task; most entries first pass the inherited canStartFeature guard. Six entries open
 * TabAudioListActivity, each with its own mode string. MainActivity_ViewBinding fills the
 * @BindView fields and forwards clicks to onClick. getLayoutId, initStatusBarAndAnalytics and
 * initView override BaseActivity_open hooks. initView dereferences simpleSlider and imWeb, so it
 * must run after binding. Recording is launched through RecordAudioBuilder, with a timestamped WAV
 * path kept in the static savedPath.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.base.BaseActivity_open;
import com.fenrivan.ringtoqer.ui.Audio_List.new_list.TabAudioListActivity;
import com.fenrivan.ringtoqer.ui.RecordAudio.RecordAudioBuilder;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.AudioSource;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.ChannelConfig;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.SampleRate;
import com.fenrivan.ringtoqer.utils.SystemBarUtils;
import com.fenrivan.ringtoqer.widegt.ViewPageBanner.BasicPagerAdapter;
import com.fenrivan.ringtoqer.widegt.ViewPageBanner.SimpleViewPager;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity_open {

    @BindView(R.id.simpleSlider)
    SimpleViewPager simpleSlider;

    /**
     * Built in initBanner over three drawable ids. The list order becomes the page order.
     */
    private BasicPagerAdapter bannerAdapter;
    @BindView(R.id.aiv_audio_cut)
    AppCompatImageView aivAudioCut; // 音频剪切
    @BindView(R.id.aiv_audio_merge)
    AppCompatImageView aivAudioMerge;//音频合并
    @BindView(R.id.aiv_audio_mix)
    AppCompatImageView aivAudioMix;//音频混音
    @BindView(R.id.aiv_audio_extract)
    AppCompatImageView aivAudioExtract;//音频提取
    @BindView(R.id.ll_danru)
    LinearLayout llDanru;//淡入淡出入口
    @BindView(R.id.ll_audio_change)
    LinearLayout llAudioChange;
    @BindView(R.id.ll_audio_recorde)
    LinearLayout llAudioRecorde;
    @BindView(R.id.ll_mine_center)
    LinearLayout llMineCenter;
    @BindView(R.id.nested_scroll_child)
    LinearLayout nestedScrollChild;
    @BindView(R.id.im_web)
    ImageView imWeb;//网页入口
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_wode)
    LinearLayout llWode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

    /**
     * Runs from initView. Adds the images in the order 2131230823, 2131230825, 2131230824, then
     * enables auto-play and starts it.
     */
    private void initBanner() {
        List<Integer> listImage = new ArrayList<>();
        listImage.add(2131230823);
        listImage.add(2131230825);
        listImage.add(2131230824);
        bannerAdapter = new BasicPagerAdapter(this, listImage);
        simpleSlider.setAdapter(bannerAdapter);
        simpleSlider.setAutoPlay(true);
        simpleSlider.startAutoPlay(500, null);
    }
    /**
     * Attaches an empty Bundle, so the screen gets no real extras. The intent sets no NEW_TASK
     * flag, so callers pass an Activity context.
     */
    public static void startActivity(Context context) {
        Bundle mBundle = new Bundle();
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * The returned raw id must resolve to a layout containing every view MainActivity_ViewBinding
     * requires; otherwise binding throws.
     */
    @Override
    public int getLayoutId() {
        return 2131492906;
    }

    @Override
    protected void initStatusBarAndAnalytics() {
        SystemBarUtils.styleStatusBar(this, false, false);
        // Initialises the Umeng common SDK for the phone device type each time this hook runs.
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_KEY");
    }

    @Override
    protected void initView() {
        initBanner();
        // Reads the flag with false as the default. The cast unboxes the returned Object, so a
        // non-Boolean value stored under "showDiscuss" throws ClassCastException. GONE rather than
        // INVISIBLE means the hidden entry takes no layout space.
        if((boolean) SharedPreferencesUtil.getData(this,"showDiscuss",false)){
            imWeb.setVisibility(View.VISIBLE);
        }else {
            imWeb.setVisibility(View.GONE);
        }
    }

    //cut为剪切 uni为合并 mix为混音 change为变声
    @OnClick({R.id.im_web, R.id.aiv_audio_cut, R.id.aiv_audio_merge, R.id.aiv_audio_mix,R.id.ll_change, R.id.ll_wode, R.id.aiv_audio_extract
    ,R.id.ll_danru, R.id.ll_audio_change,R.id.ll_audio_recorde,R.id.ll_mine_center})
    public void onClick(View view) {
        // The switch has exactly one case for each of the eleven ids in @OnClick. Any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.aiv_audio_cut:
                if (canStartFeature()){
                    TabAudioListActivity.startActivity(this, "LANSHU_CUT");
                }
                break;
            case R.id.aiv_audio_merge:
                if (canStartFeature()){
                    TabAudioListActivity.startActivity(this, "LANSHU_UNI");
                }
                break;
            case R.id.aiv_audio_mix:
                if (canStartFeature()){
                    TabAudioListActivity.startActivity(this, "LANSHU_MIX");
                }
                break;
            case R.id.aiv_audio_extract:
                if (canStartFeature()){
                    // Extraction opens VideoListActivity with an empty string, not a mode.
                    VideoListActivity.startActivity(this,"");
                }
                break;
            case R.id.ll_danru:
                if (canStartFeature()) {
                    TabAudioListActivity.startActivity(this, "VIDEO_FADE");
                }
                break;
            // This entry and ll_change both open the list screen, but with different modes:
            // LANSHU_TRANS and VOICE_CHANGE.
            case R.id.ll_audio_change:
                if (canStartFeature()) {
                    TabAudioListActivity.startActivity(this, "LANSHU_TRANS");
                }
                break;
            case R.id.ll_wode:
               if (canStartFeature()){
                   CreationListActivity.startActivity(this);
               }

                break;
            case R.id.ll_change:
                if (canStartFeature()) {
                    TabAudioListActivity.startActivity(this, "VOICE_CHANGE");
                }
                break;
            // Recording is gated by canRecord instead of canStartFeature.
            case R.id.ll_audio_recorde:
                if (canRecord()){
                    startAudioRecording();
                }
                break;
            // The only entry with no guard, so it opens whenever clicked.
            case R.id.ll_mine_center:
                PersonalCenterActivity.startActivity(this);
                break;
            case R.id.im_web:
                if (canStartFeature()) {
                    WebViewActivity.startActivity(this);
                }
                break;
        }
    }

    /**
     * Static, so one path is shared by every MainActivity instance and survives the activity being
     * recreated within the same process. Each startAudioRecording overwrites it.
     */
    private static String savedPath = "";

    /**
     * The name covers month to second but not the year. For example, 3 May 14:05:09 gives SAVE_DIR
     * + "/05月03日14时05分09秒音频录制.wav". Two recordings started in the same second therefore get the
     * same path. SimpleDateFormat uses the device's default time zone.
     */
    public void startAudioRecording() {
        //MM 月 dd 日 HH 时 mm 分 ss 秒
        String time = new SimpleDateFormat("MM月dd日HH时mm分ss秒").format(new Date(System.currentTimeMillis()));

        savedPath = AppConstants.SAVE_DIR + "/" + time + "音频录制.wav";

        RecordAudioBuilder recordAudioBuilder = RecordAudioBuilder.with(this);
        recordAudioBuilder.setFilePath(savedPath); //录音文件保存路径
        recordAudioBuilder.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        recordAudioBuilder.setRequestCode(0);
        // Requests microphone input, two channels at 48 kHz, no automatic start and the display
        // kept on. record() is called only after every option is set.
        recordAudioBuilder.setSource(AudioSource.MIC);
        recordAudioBuilder.setChannel(ChannelConfig.STEREO);
        recordAudioBuilder.setSampleRate(SampleRate.HZ_48000);
        recordAudioBuilder.setAutoStart(false);
        recordAudioBuilder.setKeepDisplayOn(true);
        recordAudioBuilder.record();
    }

}
