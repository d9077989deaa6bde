/*
 * Shows a cancelable consent dialog and reports the user's choice through OnAgreeListener, where
 * confirm calls onAgree and the disagree button calls onDisagree, each then dismissing the dialog.
 * The body text gets two tappable, orange ranges that open AgreementActivity with a title naming
 * the privacy policy or the user agreement. Closing the dialog with back or an outside tap calls
 * neither listener method.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.ui.AgreementActivity;

public class PrivacyPolicyDialog {
    private final AlertDialog dialog;

    private final Context context;

    public PrivacyPolicyDialog(final Context context, final OnAgreeListener listener) {
        this.context = context;
        View dialog_view = LayoutInflater.from(this.context).inflate(R.layout.dialog_privacy_policy, null);
        dialog = new AlertDialog.Builder(this.context, R.style.tooltip)
                .setView(dialog_view)
                .setCancelable(true)
                .show();
        // The listener runs before dismissal, while the dialog is still showing.
        dialog_view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            listener.onAgree();
            dialog.dismiss();
        });
        dialog_view.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            listener.onDisagree();
            dialog.dismiss();
        });
        // 设置隐私政策和用户协议链接
        TextView content = dialog_view.findViewById(R.id.content);
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append("感谢您选择我们音频剪辑制作APP!我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们产品前，请务必审慎阅读《隐私政策》和《用户协议》内所有条款如您对以上协议有任何疑问，可通过人工客服或发邮件至service@mail.example与我们取得联系。您点击“同意并继续”的行为，即表示你已阅读完毕并同意以上协议的全部内容。同意后可开始使用我们的产品和服务！");
        // Each span passes the constructor's context to AgreementActivity.startActivity along with
        // the title of the document to open.
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AgreementActivity.startActivity(context, "隐私政策");
            }
        };
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AgreementActivity.startActivity(context, "用户协议");
            }
        };
        // 66-72 和 73-79 分别是《隐私政策》和《用户协议》在文本中的位置
        str.setSpan(privacyLink, 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indexes into the text above, with the end exclusive, so changing
        // that text means recomputing both ranges.
        str.setSpan(agreementLink, 73, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(str);
        // The same two ranges also get an orange foreground color on top of the link spans.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#f39700")), 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#f39700")), 73, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the TextView pass taps to the ClickableSpans; without it the
        // links do not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again so that what is shown includes the color spans added after the
        // first setText.
        content.setText(str);
    }

    public interface OnAgreeListener {
        void onAgree();
        void onDisagree();
    }
}
