/*
 * Generated-style binder that connects the views in AudioPlayActivity's layout to its fields and
 * sends clicks on five of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id in the source root, casts it to the field's type and assigns it to the
 * target. For clickable views it also keeps a private reference here and attaches a debouncing
 * listener. unbind undoes all of this exactly once: it nulls every bound field on the activity,
 * then removes the listeners through the references it kept.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private AudioPlayActivity target;

    /**
     * References to the five clickable views, kept apart from the activity's fields so unbind can
     * still detach their listeners after it has cleared those fields.
     */
    private View viewShare;
    private View viewListen;
    private View viewMore;
    private View viewDelte;
    private View viewRename;

    /**
     * Every lookup is a required one, so a layout missing any of these ids fails here instead of
     * leaving a null field on the activity.
     */
    public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvElse = Utils.findRequiredViewAsType(source, R.id.tv_else, "field 'tvElse'", TextView.class);
        target.playingTime = Utils.findRequiredViewAsType(source, R.id.playingTime, "field 'playingTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
        target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", TableRow.class);
        target.cheak = Utils.findRequiredViewAsType(source, R.id.cheak, "field 'cheak'", TextView.class);
        // The description string names both the field and the handler. It is only text used to
        // describe this binding if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        viewShare = view;
        // share, listen, more, delte and rename all call the same onViewClicked, so the activity
        // must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.listen, "field 'listen' and method 'onViewClicked'");
        target.listen = Utils.castView(view, R.id.listen, "field 'listen'", TextView.class);
        viewListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delte, "field 'delte' and method 'onViewClicked'");
        target.delte = Utils.castView(view, R.id.delte, "field 'delte'", TextView.class);
        viewDelte = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tools and imPic are plain lookups with no click listener, so they need no saved
        // reference for unbind.
        target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
        target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rename, "field 'rename' and method 'onViewClicked'");
        target.rename = Utils.castView(view, R.id.rename, "field 'rename'", TextView.class);
        viewRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // second call finds null and throws instead of clearing twice.
        AudioPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvName = null;
        target.tvElse = null;
        target.playingTime = null;
        target.seekBar = null;
        target.totalTime = null;
        target.row1 = null;
        target.cheak = null;
        target.share = null;
        target.listen = null;
        target.more = null;
        target.delte = null;
        target.tools = null;
        target.imPic = null;
        target.rename = null;

        // Listeners are removed through the saved references because the activity's own fields
        // were already set to null above.
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewListen.setOnClickListener(null);
        viewListen = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewDelte.setOnClickListener(null);
        viewDelte = null;
        viewRename.setOnClickListener(null);
        viewRename = null;
    }
}
