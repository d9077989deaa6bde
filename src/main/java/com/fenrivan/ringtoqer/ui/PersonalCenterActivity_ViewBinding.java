/*
 * Connects PersonalCenterActivity to its layout: the constructor looks up each view by id in
 * source, casts it to the field's type and stores it in the activity. For the ten tappable views
 * it also installs a listener that passes the tapped view to onViewClicked, and keeps each such
 * view in a private field. unbind may run once; it clears every activity field it filled, then
 * removes those listeners and drops the kept views.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.RoundImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private PersonalCenterActivity target;

    /**
     * Tappable views are kept here only so unbind can remove their listeners.
     */
    private View ivSrcView;
    private View tvNameView;
    private View rlVipView;
    private View rlWorksView;
    private View rlQqView;
    private View rlUserView;
    private View rlYinsiView;
    private View rlSettingView;
    private View rlRingView;
    private View rlZhuxiaoView;

    /**
     * 数据绑定
     */
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type; the quoted description names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.iv_src, "field 'ivSrc' and method 'onViewClicked'");
        //变量转换
        target.ivSrc = Utils.castView(view, R.id.iv_src, "field 'ivSrc'", RoundImageView.class);
        ivSrcView = view;
        //点击事件绑定
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only displayed get a field and no listener, so nothing is kept for them
        // here.
        target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
        target.tvAgin = Utils.findRequiredViewAsType(source, R.id.tv_agin, "field 'tvAgin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
        target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        rlVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_works, "field 'rlWorks' and method 'onViewClicked'");
        target.rlWorks = Utils.castView(view, R.id.rl_works, "field 'rlWorks'", RelativeLayout.class);
        rlWorksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
        target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
        rlQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
        target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        rlUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'rlYinsi' and method 'onViewClicked'");
        target.rlYinsi = Utils.castView(view, R.id.rl_yinsi, "field 'rlYinsi'", RelativeLayout.class);
        rlYinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        rlSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvRing is bound for display only; rlRing below is the tappable row.
        target.tvRing = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tvRing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_ring, "field 'rlRing' and method 'onViewClicked'");
        target.rlRing = Utils.castView(view, R.id.rl_ring, "field 'rlRing'", RelativeLayout.class);
        rlRingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "field 'rlZhuxiao' and method 'onViewClicked'");
        target.rlZhuxiao = Utils.castView(view, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
        rlZhuxiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    //解绑操作
    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind reach the exception
        // instead of clearing twice.
        PersonalCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields stops it from keeping the old view tree reachable after
        // unbinding.
        target.toolbar = null;
        target.ivSrc = null;
        target.ivVipTag = null;
        target.tvName = null;
        target.vipTime = null;
        target.tvAgin = null;
        target.rlVip = null;
        target.rlWorks = null;
        target.rlQq = null;
        target.rlUser = null;
        target.rlYinsi = null;
        target.rlSetting = null;
        target.tvRing = null;
        target.rlRing = null;
        target.rlZhuxiao = null;

        // Removing each listener breaks the link from the views back to the activity through the
        // forwarding listener.
        ivSrcView.setOnClickListener(null);
        ivSrcView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        rlVipView.setOnClickListener(null);
        rlVipView = null;
        rlWorksView.setOnClickListener(null);
        rlWorksView = null;
        rlQqView.setOnClickListener(null);
        rlQqView = null;
        rlUserView.setOnClickListener(null);
        rlUserView = null;
        rlYinsiView.setOnClickListener(null);
        rlYinsiView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        rlRingView.setOnClickListener(null);
        rlRingView = null;
        rlZhuxiaoView.setOnClickListener(null);
        rlZhuxiaoView = null;
    }
}
