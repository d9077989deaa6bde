/*
 * Binds ScanActivity's five views from the layout and routes taps on the scan button to
 * onViewClicked; unbind, allowed once, clears those fields and detaches the button's listener.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.ScanView;

public class ScanActivity_ViewBinding implements Unbinder {

    private ScanActivity target;

    /**
     * Only the button is tappable, so it is the one view kept for detaching in unbind.
     */
    private View tvSaomiaoView;

    /**
     * 数据绑定
     */
    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", ScanView.class);
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        View view_tv = Utils.findRequiredView(source, R.id.tv_saomiao, "field 'tvSaomiao' and method 'onViewClicked'");
        //变量转换
        target.tvSaomiao = Utils.castView(view_tv, R.id.tv_saomiao, "field 'tvSaomiao'", TextView.class);
        tvSaomiaoView = view_tv;
        //点击事件绑定
        view_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
    }

    /**
     * 解绑操作
     */
    @Override
    public void unbind() {
        ScanActivity target = this.target;
        // A null target means unbind has already run; clearing it before the fields makes a second
        // call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.scanView = null;
        target.tvPath = null;
        target.tvNumber = null;
        target.tvSaomiao = null;

        tvSaomiaoView.setOnClickListener(null);
        tvSaomiaoView = null;

    }
}
