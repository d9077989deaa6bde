/*
 * Shows a non-cancelable rename dialog pinned to the bottom of the screen and renames one existing
 * file inside its own directory, keeping its extension. The constructor builds and shows the
 * dialog at once, wires the cancel and confirm views, and then resizes the window. renameFile does
 * the disk work, and the listener is called only when it returns a File. On success the listener
 * gets the new full path and the bare new name, and the dialog closes. On failure a toast appears
 * and the dialog stays open for another try.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.utils.AudioFileUtils;

import java.io.File;

public class FileRenameDialog {

    private final Context context;
    /**
     * Created and shown in the constructor, so every instance is already visible when it is built;
     * both click lambdas close it through this field.
     */
    private final AlertDialog dialog;

    public FileRenameDialog(Context context, String originalPath, OnFileRenamedListener listener) {
        this.context = context;

        // 加载自定义布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_rename_layout, null);

        // 创建对话框
        dialog = new AlertDialog.Builder(context, R.style.MyRenameDialog)
                .setView(inflate)
                .setCancelable(false)
                .show();

        // 初始化控件
        EditText editText = inflate.findViewById(R.id.editText);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView confirm = inflate.findViewById(R.id.confirmed);

        // 取消按钮点击事件
        cancel.setOnClickListener(v -> dialog.dismiss());
        // 确认按钮点击事件
        confirm.setOnClickListener(v -> {
            // 重命名文件
            String oldFileStr = originalPath;
            String newName = editText.getText().toString();
            // The check uses the untrimmed text, so an entry of only spaces passes here, and the
            // trimmed name below is then just the dot and extension.
            if (newName.isEmpty()) {
                ToastUtils.showLongToastCenterCenter(context, "文件名称不能为空");
                return;
            }

            // 获取文件所在的目录路径
            String fileDirStr = new File(oldFileStr).getParentFile().getAbsolutePath();
            // 获取源文件名后缀
            String fileTypeStr = AudioFileUtils.getExtension(oldFileStr);
            // Example: originalPath /sdcard/Ring/a.mp3 and input " b " give /sdcard/Ring/b.mp3, if
            // getExtension returns mp3.
            String newRenamedFilePath = fileDirStr + "/" + editText.getText().toString().trim() + "." + fileTypeStr;
            // 新名称不为空，就使用新名称
            File newFile = renameFile(oldFileStr, newRenamedFilePath);
            if (newFile != null) {
                // 重命名成功，通知回调
                String newFileName = editText.getText().toString().trim() + "." + fileTypeStr;
                listener.onFileRenamed(newRenamedFilePath, newFileName);
                dialog.dismiss();
            } else {
                // 重命名失败
                ToastUtils.showLongToastCenterCenter(context, "文件名已存在或者创建失败！");
            }
        });
        // 设置对话框在底部显示
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The full display width, so the dialog spans the screen from edge to edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        int gravityBottom = Gravity.BOTTOM;
        params.gravity = gravityBottom;
        if (gravityBottom == Gravity.BOTTOM) {
            params.y = 0; // Y偏移量为0，确保对话框紧贴屏幕底部
        }
        window.setAttributes(params);
    }

    /**
     * 重命名文件
     */
    private File renameFile(String oriFilePath, String newFilePath) {
        // 判断路径是否为空
        if (TextUtils.isEmpty(oriFilePath)) {
            return null;
        }

        if (TextUtils.isEmpty(newFilePath)) {
            return null;
        }

        // 重命名文件
        File oldFile = new File(oriFilePath);
        File newFile = new File(newFilePath);
        // Refuses to overwrite: if the target exists it returns null without touching the source,
        // so renaming to the same name also fails. Otherwise the boolean from File.renameTo
        // decides the result.
        return !newFile.exists() && oldFile.renameTo(newFile) ? newFile : null;
    }

    /**
     * 文件重命名成功后的回调监听
     */
    public interface OnFileRenamedListener {
        /**
         * filePath is the full new path and newFileName the name with its extension, e.g.
         * /sdcard/Ring/b.mp3 and b.mp3.
         */
        void onFileRenamed(String filePath, String newFileName);
    }
}
