/*
 * Asks for a file name and turns it into a full path in a given directory, which it hands to a
 * listener. Both constructors build the same non-cancelable dialog and differ only in the
 * extension: the first always appends .mp3, the second appends the suffix it is given.
 * applyInputFilters blocks spaces and reserved characters while typing, and on confirm
 * removeMatches checks the text again with the same character class. An empty entry falls back to
 * a timestamp followed by defaultName.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameInputDialog {
    /**
     * The path most recently passed to the listener.
     */
    private String resultPath;
    /**
     * The name part of that path, with no directory and no extension.
     */
    private String inputName;

    public interface OnNameConfirmedListener {
        void onNameConfirmed(String newPath);
    }

    /**
     * 名称输入对话框
     *
     * @param activity       宿主 Activity
     * @param defaultName    输入为空时拼接在日期后的名称
     * @param currentDir     当前目录路径
     * @param listener       确认回调，返回完整路径
     */
    public NameInputDialog(Activity activity, String defaultName, String currentDir, OnNameConfirmedListener listener) {
        View dialogView = activity.getLayoutInflater().inflate(2131492936, null);

        EditText input = dialogView.findViewById(2131296365);
        applyInputFilters(input);

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("请输入文件名")
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trimmed first, so leading and trailing spaces never reach the name.
                    String raw = input.getText().toString().trim();
                    String clean = removeMatches(raw);

                    // Any difference means the text held one of \ / : * ? " < > |; returning here
                    // shows only the toast and never calls the listener.
                    if (!raw.equals(clean)) {
                        ToastUtils.showLongToast(activity, "文件名不能包含特殊字符");
                        return;
                    }

                    if (TextUtils.isEmpty(raw)) {
                        // The pattern yields 14 digits, so an empty entry with defaultName _ring
                        // becomes those fourteen digits followed by _ring.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        inputName = sdf.format(new Date(System.currentTimeMillis())) + defaultName;
                    } else {
                        inputName = raw;
                    }

                    // Example: currentDir /sdcard/Ring and input abc give /sdcard/Ring/abc.mp3; a
                    // currentDir that ends in a slash gives a double slash.
                    resultPath = currentDir + "/" + inputName + ".mp3";
                    listener.onNameConfirmed(resultPath);
                    DebugLog.log(resultPath);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消
                })
                .show();

        // 按钮颜色美化
        Button neg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // getButton returns the buttons only after show(), so this styling has to come after the
        // builder chain.
        Button pos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        pos.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        neg.setTextColor(Color.BLACK);
    }
    /**
     * The same dialog as above, but it appends suffix, given without the dot, instead of mp3; e.g.
     * suffix wav turns abc into currentDir/abc.wav.
     */
    public NameInputDialog(Activity activity, String defaultName, String currentDir, String suffix,
                           OnNameConfirmedListener listener) {
        View dialogView = activity.getLayoutInflater().inflate(2131492936, null);

        EditText input = dialogView.findViewById(2131296365);
        applyInputFilters(input);

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("请输入文件名")
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    String raw = input.getText().toString().trim();
                    String clean = removeMatches(raw);

                    if (!raw.equals(clean)) {
                        ToastUtils.showLongToast(activity, "文件名不能包含特殊字符");
                        return;
                    }

                    if (TextUtils.isEmpty(raw)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        inputName = sdf.format(new Date(System.currentTimeMillis())) + defaultName;
                    } else {
                        inputName = raw;
                    }

                    resultPath = currentDir + "/" + inputName + "." + suffix;
                    listener.onNameConfirmed(resultPath);
                    DebugLog.log(resultPath);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 取消
                })
                .show();

        // 按钮颜色美化
        Button neg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button pos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        pos.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        neg.setTextColor(Color.BLACK);
    }


    /**
     * Installs two filters that run on each edit: an empty return drops the inserted text and null
     * keeps it. setFilters replaces any filters already on the field, including a length limit set
     * in XML.
     */
    public static void applyInputFilters(EditText editText) {
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Compares the whole inserted text, so only a single space on its own is dropped;
                // a pasted chunk that contains spaces passes.
                if (source.equals(" ")) return ""; // 禁止空格输入
                return null;
            }
        };

        InputFilter patternFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The class covers \ / : * ? " < > |; if the inserted chunk contains any of them,
                // the whole chunk is dropped, not just the matching characters.
                Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|]");
                Matcher matcher = pattern.matcher(source.toString());

                if (matcher.find()) return ""; // 拒绝匹配的输入

                return null;
            }
        };

        editText.setFilters(new InputFilter[]{spaceFilter, patternFilter});
    }

    /**
     * 移除匹配的字符
     */
    public String removeMatches(String input) {
        // Deletes every reserved character, e.g. a:b becomes ab; the confirm handler compares the
        // result with the input only to detect such characters.
        Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|]");
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }
}
