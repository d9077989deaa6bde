/*
 * Binds the splash container and the app_intent text to SplashActivity's fields and sends
 * app_intent clicks to its no-argument onViewClicked; unbind reverses this and rejects a second
 * call.
 */
package com.fenrivan.ringtoqer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View appIntentView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // app_intent serves both as a field and as a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.app_intent, "field 'appIntent' and method 'onViewClicked'");
    target.appIntent = Utils.castView(view, R.id.app_intent, "field 'appIntent'", TextView.class);
    appIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIntent = null;
    target.splashContainer = null;

    // Removing the click listener stops the view from referencing the activity after unbinding.
    appIntentView.setOnClickListener(null);
    appIntentView = null;
  }
}
