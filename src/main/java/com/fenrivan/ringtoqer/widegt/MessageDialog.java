/*
 * A themed dialog with a single text line, closed by the back key but not by a touch outside it;
 * setMessage changes that line after construction.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;

public class MessageDialog extends Dialog {
    TextView messageView;

    public MessageDialog(Context context) {
        super(context, R.style.Theme_1);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_dialog,null);
        // Kept in a field so setMessage can change the text after the view has been set as the
        // content.
        messageView = view.findViewById(R.id.loading_text);
        setContentView(view);
    }


    public void setMessage(String message){
        this.messageView.setText(message);
    }


}
