/*
 * Finds the activity's views in the given root, casts each to its declared type and stores it in
 * the matching activity field. It also sends clicks on three of those views to the activity's
 * onViewClicked. The constructor does all of this in one pass. unbind undoes it by nulling every
 * field and removing the three click listeners. A binding can be cleared only once: clearing sets
 * target to null, so a second unbind throws. The three clickable views are also kept here, so
 * unbind can still reach them after the activity's own references are nulled.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class AudioEditorActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the binding as cleared; unbind checks it before touching anything.
     */
    private AudioEditorActivity target;
    /**
     * Kept apart from the activity's fields because unbind nulls those fields first and still
     * needs these views to remove their listeners.
     */
    private View viewImage;
    private View viewFab;
    private View viewTextInputLayoutImg;

    /**
     * Each lookup passes a description string that goes into the exception thrown when the id is
     * absent or the view has another type. The strings name the field and, for clickable views,
     * the handler method too.
     */
    public AudioEditorActivity_ViewBinding(final AudioEditorActivity audioEditorActivity, View view) {
        this.target = audioEditorActivity;
        // image is fetched as a plain View first because the same object is needed twice: cast
        // into the field, and given the click listener below.
        View findRequiredView = Utils.findRequiredView(view, R.id.image, "field 'image' and method 'onViewClicked'");
        audioEditorActivity.image = Utils.castView(findRequiredView, R.id.image, "field 'image'", ImageView.class);
        this.viewImage = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until the main looper has run once
        // after a handled click, so a quick double tap calls onViewClicked only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                audioEditorActivity.onViewClicked(view);
            }
        });
        // The remaining fields carry no listener, so a single typed lookup each is enough.
        audioEditorActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        audioEditorActivity.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        audioEditorActivity.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        audioEditorActivity.textInputTitle = Utils.findRequiredViewAsType(view, R.id.text_input_title, "field 'textInputTitle'", EditText.class);
        audioEditorActivity.textInputLayoutTitle = Utils.findRequiredViewAsType(view, R.id.text_input_layout_title, "field 'textInputLayoutTitle'", TextInputLayout.class);
        audioEditorActivity.textInputAlbum = Utils.findRequiredViewAsType(view, R.id.text_input_album, "field 'textInputAlbum'", EditText.class);
        audioEditorActivity.textInputLayoutAlbum = Utils.findRequiredViewAsType(view, R.id.text_input_layout_album, "field 'textInputLayoutAlbum'", TextInputLayout.class);
        audioEditorActivity.textInputArtist = Utils.findRequiredViewAsType(view, R.id.text_input_artist, "field 'textInputArtist'", EditText.class);
        audioEditorActivity.textInputLayoutArtist = Utils.findRequiredViewAsType(view, R.id.text_input_layout_artist, "field 'textInputLayoutArtist'", TextInputLayout.class);
        audioEditorActivity.textInputGenre = Utils.findRequiredViewAsType(view, R.id.text_input_genre, "field 'textInputGenre'", EditText.class);
        audioEditorActivity.textInputLayoutGenre = Utils.findRequiredViewAsType(view, R.id.text_input_layout_genre, "field 'textInputLayoutGenre'", TextInputLayout.class);
        audioEditorActivity.textInputYears = Utils.findRequiredViewAsType(view, R.id.text_input_years, "field 'textInputYears'", EditText.class);
        audioEditorActivity.textInputLayoutYears = Utils.findRequiredViewAsType(view, R.id.text_input_layout_years, "field 'textInputLayoutYears'", TextInputLayout.class);
        audioEditorActivity.textInputComposer = Utils.findRequiredViewAsType(view, R.id.text_input_composer, "field 'textInputComposer'", EditText.class);
        audioEditorActivity.textInputLayoutComposer = Utils.findRequiredViewAsType(view, R.id.text_input_layout_composer, "field 'textInputLayoutComposer'", TextInputLayout.class);
        audioEditorActivity.textInputTrack = Utils.findRequiredViewAsType(view, R.id.text_input_track, "field 'textInputTrack'", EditText.class);
        audioEditorActivity.textInputLayoutTrack = Utils.findRequiredViewAsType(view, R.id.text_input_layout_track, "field 'textInputLayoutTrack'", TextInputLayout.class);
        audioEditorActivity.textInputDisc = Utils.findRequiredViewAsType(view, R.id.text_input_disc, "field 'textInputDisc'", EditText.class);
        audioEditorActivity.textInputLayoutDisc = Utils.findRequiredViewAsType(view, R.id.text_input_layout_disc, "field 'textInputLayoutDisc'", TextInputLayout.class);
        // fab follows the same pattern as image: untyped lookup, cast, kept for unbind, then a
        // click listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
        audioEditorActivity.fab = Utils.castView(findRequiredView2, R.id.fab, "field 'fab'", FloatingActionButton.class);
        this.viewFab = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                audioEditorActivity.onViewClicked(view);
            }
        });
        audioEditorActivity.textInputImg = Utils.findRequiredViewAsType(view, R.id.text_input_img, "field 'textInputImg'", EditText.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.text_input_layout_img, "field 'textInputLayoutImg' and method 'onViewClicked'");
        // This id is cast to TextView, while every other text_input_layout id is cast to
        // TextInputLayout, so the activity's field must be declared as a TextView.
        audioEditorActivity.textInputLayoutImg = Utils.castView(findRequiredView3, R.id.text_input_layout_img, "field 'textInputLayoutImg'", TextView.class);
        this.viewTextInputLayoutImg = findRequiredView3;
        // All three listeners call the same activity method, which tells the sources apart by view
        // id.
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                audioEditorActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be cleared at once while the fields are still being nulled
        // through it.
        AudioEditorActivity audioEditorActivity = this.target;
        if (audioEditorActivity != null) {
            // Cleared before the fields, so a repeated call takes the throw path below.
            this.target = null;
            audioEditorActivity.image = null;
            audioEditorActivity.mToolbar = null;
            audioEditorActivity.mCollapsingToolbarLayout = null;
            audioEditorActivity.appbar = null;
            audioEditorActivity.textInputTitle = null;
            audioEditorActivity.textInputLayoutTitle = null;
            audioEditorActivity.textInputAlbum = null;
            audioEditorActivity.textInputLayoutAlbum = null;
            audioEditorActivity.textInputArtist = null;
            audioEditorActivity.textInputLayoutArtist = null;
            audioEditorActivity.textInputGenre = null;
            audioEditorActivity.textInputLayoutGenre = null;
            audioEditorActivity.textInputYears = null;
            audioEditorActivity.textInputLayoutYears = null;
            audioEditorActivity.textInputComposer = null;
            audioEditorActivity.textInputLayoutComposer = null;
            audioEditorActivity.textInputTrack = null;
            audioEditorActivity.textInputLayoutTrack = null;
            audioEditorActivity.textInputDisc = null;
            audioEditorActivity.textInputLayoutDisc = null;
            audioEditorActivity.fab = null;
            audioEditorActivity.textInputImg = null;
            audioEditorActivity.textInputLayoutImg = null;
            // Each kept view drops its listener, which refers to the activity, before the
            // reference to the view itself is dropped.
            this.viewImage.setOnClickListener(null);
            this.viewImage = null;
            this.viewFab.setOnClickListener(null);
            this.viewFab = null;
            this.viewTextInputLayoutImg.setOnClickListener(null);
            this.viewTextInputLayoutImg = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
