package com.fenrivan.ringtoqer.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Screen base: sets the layout, binds the views, then runs the hooks in the order bars, data,
 * views, listeners (the views of most screens are built from their data).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        runHooks();
    }

    protected void runHooks() {
        initBars();
        initData();
        initView();
        initListener();
    }

    protected void initBars() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
