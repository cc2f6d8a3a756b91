/*
 * Binds MainActivity's three tab views to its onClick. The constructor finds each view by id under
 * the source view, fails through findRequiredView if one is missing, and keeps a reference so
 * unbind can detach the listener later. unbind clears the target and the listeners and may be
 * called only once.
 */
package com.pelledor.healthscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the three bottom tabs' clicks to MainActivity.onClick; the activity keeps no view fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbHomeView;

  private View rbFamilyView;

  private View rbPersonalView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the tabs are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "method 'onClick'");
    rbHomeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset has run on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_family, "method 'onClick'");
    rbFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_personal, "method 'onClick'");
    rbPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbFamilyView.setOnClickListener(null);
    rbFamilyView = null;
    rbPersonalView.setOnClickListener(null);
    rbPersonalView = null;
  }
}
