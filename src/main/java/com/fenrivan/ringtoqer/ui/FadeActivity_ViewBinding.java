/*
 * Wires FadeActivity's annotated fields and click handlers to views in the given source view, and
 * undoes that in unbind. The constructor looks up each id and casts it to the field's type. For
 * the six clickable ids it also installs a DebouncingOnClickListener that forwards to the
 * activity. The toolbar goes to the no-argument onViewClicked; the rest go to onViewClicked(View),
 * which switches on the id. The clickable views are kept in fields here so unbind can detach their
 * listeners.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class FadeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private FadeActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View toolbarView;
    private View imOutView;
    private View imInView;
    private View imSubView;
    private View imAddView;
    private View tvAudioCutView;

    public FadeActivity_ViewBinding(FadeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the layout lacks
        // this id, so the layout and the activity must agree.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        // The debounced listener drops further clicks on any debounced view until the main thread
        // re-enables them, so a fast double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views that are not clickable are found and cast in one step.
        target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvElse = Utils.findRequiredViewAsType(source, R.id.tv_else, "field 'tvElse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_out, "field 'imOut' and method 'onViewClicked'");
        target.imOut = Utils.castView(view, R.id.im_out, "field 'imOut'", ImageButton.class);
        imOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the activity's switch pick the branch by id.
                target.onViewClicked(p0);
            }
        });
        target.danru = Utils.findRequiredViewAsType(source, R.id.danru, "field 'danru'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_in, "field 'imIn' and method 'onViewClicked'");
        target.imIn = Utils.castView(view, R.id.im_in, "field 'imIn'", ImageButton.class);
        imInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_sub, "field 'imSub' and method 'onViewClicked'");
        target.imSub = Utils.castView(view, R.id.im_sub, "field 'imSub'", ImageButton.class);
        imSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.danchu = Utils.findRequiredViewAsType(source, R.id.danchu, "field 'danchu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_add, "field 'imAdd' and method 'onViewClicked'");
        target.imAdd = Utils.castView(view, R.id.im_add, "field 'imAdd'", ImageButton.class);
        imAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio_cut, "field 'tvAudioCut' and method 'onViewClicked'");
        target.tvAudioCut = Utils.castView(view, R.id.tv_audio_cut, "field 'tvAudioCut'", TextView.class);
        tvAudioCutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FadeActivity target = this.target;
        // Capturing target and nulling the field first makes a second unbind throw instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbar = null;
        target.imPic = null;
        target.tvName = null;
        target.tvElse = null;
        target.imOut = null;
        target.danru = null;
        target.imIn = null;
        target.imSub = null;
        target.danchu = null;
        target.imAdd = null;
        target.tvAudioCut = null;

        // The listeners are removed so the views no longer call back into the released activity.
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        imOutView.setOnClickListener(null);
        imOutView = null;
        imInView.setOnClickListener(null);
        imInView = null;
        imSubView.setOnClickListener(null);
        imSubView = null;
        imAddView.setOnClickListener(null);
        imAddView = null;
        tvAudioCutView.setOnClickListener(null);
        tvAudioCutView = null;

    }
}
