/*
 * Shows a document page whose title comes from the "title" extra, using it as the toolbar title
 * and inside the placeholder body text; startActivity is the way to open it with that extra set.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;

/**
 * Shows the document named by the extra "title" (用户协议 or 隐私政策).
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Puts the title under the same "title" key that initView reads back, so both must keep that
     * name.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        initToolbar(findViewById(R.id.toolbar), title);
        ((TextView) findViewById(R.id.content)).setText("本页为《" + title + "》。");
    }
}
