/*
 * Shows four large images and a sign-up form that collects a name, a phone number, a category and
 * an age range. The two radio groups write category and ageRange as the user picks. get_code
 * checks the phone number, starts a 60-second countdown on the getCode view and requests a code.
 * view_submit sends all four values through AudioClipRepo.SubmitPhone once none is empty. tv_copy
 * puts a fixed text on the clipboard, and onDestroy cancels the countdown.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.NetworkTools.ApiObserver;
import com.fenrivan.net.NetworkTools.Repositories.AudioClipRepo;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.CodeCountDownTimer;
import com.fenrivan.ringtoqer.widegt.InfoDialog;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LongPicActivity extends BaseActivity {

    @BindView(R.id.im_long_1)
    SubsamplingScaleImageView imLong1;
    @BindView(R.id.im_long_2)
    SubsamplingScaleImageView imLong2;
    @BindView(R.id.im_long_3)
    SubsamplingScaleImageView imLong3;
    @BindView(R.id.im_long_4)
    SubsamplingScaleImageView imLong4;
    @BindView(R.id.view_submit)
    TextView viewSubmit;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.blow1)
    RadioButton blow1;
    @BindView(R.id.blow2)
    RadioButton blow2;
    @BindView(R.id.blow3)
    RadioButton blow3;
    @BindView(R.id.blow4)
    RadioButton blow4;
    @BindView(R.id.top1)
    RadioButton top1;
    @BindView(R.id.top2)
    RadioButton top2;
    @BindView(R.id.top3)
    RadioButton top3;
    @BindView(R.id.rg_way)
    RadioGroup rgWay;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.view_name)
    EditText viewName;
    @BindView(R.id.view_phone)
    EditText viewPhone;
    @BindView(R.id.get_code)
    TextView getCode;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, LongPicActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_long_pic;
    }

    @Override
    protected void initBars() {
        initToolbar(toolbar, "播音配音");
    }

    @Override
    protected void initView() {
        // SubsamplingScaleImageView decodes the drawables in tiles, so tall images can be shown
        // without being loaded whole.
        imLong1.setImage(ImageSource.resource(R.drawable.zd_2));
        imLong2.setImage(ImageSource.resource(R.drawable.zd_4));
        imLong3.setImage(ImageSource.resource(R.drawable.zd_3));
        imLong4.setImage(ImageSource.resource(R.drawable.zd_1));
        rgWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Unknown ids leave the current category unchanged.
                switch (checkedId) {
                    case R.id.top1:
                        category = "兼职赚钱";
                        break;
                    case R.id.top2:
                        category = "兴趣爱好";
                        break;
                    case R.id.top3:
                        category = "自我提升";
                        break;
                    default:
                        break;
                }
            }
        });
        rgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // ageRange works the same way. Until an option is chosen it stays empty, which
                // blocks submission.
                switch (checkedId) {
                    case R.id.blow1:
                        ageRange = "18岁以下";
                        break;
                    case R.id.blow2:
                        ageRange = "18-25岁";
                        break;
                    case R.id.blow3:
                        ageRange = "25-35岁";
                        break;
                    case R.id.blow4:
                        ageRange = "35岁以上";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks on the view after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Both start empty, and the submit check treats an empty value as not chosen.
     */
    private String category = "";
    private String ageRange = "";
    /**
     * Set on each accepted get_code tap and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @OnClick({R.id.get_code, R.id.view_submit, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The checks run in order: first an empty phone number, then its format through
                // isValidPhone. Only a number that passes both starts the timer and the request.
                if (viewPhone.getText().toString().isEmpty()) {
                    ToastUtils.showLongToast(this, "请先填写手机号码！");
                } else {
                    if (!isValidPhone(viewPhone.getText().toString())) {
                        ToastUtils.showLongToast(this, "请填写正确的手机号码！");
                    } else {
                        // 60000 ms in total with 1000 ms ticks, which gives 60 one-second steps
                        // shown on getCode.
                        countDownTimer = new CodeCountDownTimer(getCode, 60000, 1000);
                        countDownTimer.start();
                        AudioClipRepo.GetCode(viewPhone.getText().toString()).observe(this, new ApiObserver<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // On failure the toast shows the numeric error code.
                                ToastUtils.showLongToast(LongPicActivity.this, errorCode + "是否成功");
                            }
                        });
                    }
                }
                break;
            case R.id.view_submit://提交数据
                // If any of the four values is empty, a toast is shown here; otherwise the request
                // is sent.
                if (viewPhone.getText().toString().isEmpty() || viewName.getText().toString().isEmpty() || ageRange.isEmpty() || category.isEmpty()) {
                    ToastUtils.showLongToast(this, "必须填写有效信息！");
                } else {
                    AudioClipRepo.SubmitPhone(viewPhone.getText().toString(), category, ageRange, viewName.getText().toString()).observe(this, new ApiObserver<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            new InfoDialog(LongPicActivity.this);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            // Error code 2 gets a verification-code toast. Every other failure
                            // opens the same InfoDialog as success.
                            if (errorCode == 2) {
                                ToastUtils.showLongToast(LongPicActivity.this, "请填写正确的验证码！");
                            } else {
                                new InfoDialog(LongPicActivity.this);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_copy:
                try {
                    // Any failure while getting the clipboard or setting the clip is swallowed,
                    // and no toast appears in that case.
                    ClipboardManager cm = (ClipboardManager) getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    // The clip label is "Label" and the text is a fixed string.
                    ClipData mClipData = ClipData.newPlainText("Label", "contact_example");
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showLongToast(this, "已复制到剪切板");
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 验证手机号
     *
     * @throws PatternSyntaxException
     */
    public static boolean isValidPhone(String phone) throws PatternSyntaxException {
        // Anchored with ^ and $, so the whole input must be one of the listed three-digit prefixes
        // followed by exactly eight digits, 11 digits in all. For example, 138 plus eight digits
        // matches, while a 12 prefix or a 10-digit input does not. The pattern is compiled on each
        // call.
        String regEx = "^((13[0-9])|(14[5,7,9])|(15[0-3,5-9])|(166)|(17[3,5,6,7,8])|(18[0-9])|(19[8,9]))\\d{8}$";
        return Pattern.compile(regEx).matcher(phone).matches();
    }

}
