/*
 * Attaches AddLifeRemindActivity's views to its fields when constructed and detaches them in
 * unbind(). Every lookup is required, so a missing view or a view of the wrong type stops binding
 * at once with an exception that names the field. The constructor must run after the activity's
 * content view is set. unbind() can succeed only once per binding.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

/**
 * Binds AddLifeRemindActivity's title and row values, and routes back, save and the four rows'
 * clicks to its onClick.
 */
public class AddLifeRemindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to mark the bindings as already
   * cleared.
   */
  private AddLifeRemindActivity target;

  /**
   * Kept only so unbind() can remove the listener; it is the same object as target.tv_right.
   */
  private View tvRightView;

  /**
   * The back arrow has no field in the activity, so this reference is the only handle unbind() has
   * on it.
   */
  private View ivBackView;

  private View llTypeView;

  private View llTimeView;

  private View llRepeatView;

  private View llRemarkView;

  @UiThread
  public AddLifeRemindActivity_ViewBinding(AddLifeRemindActivity target) {
    // Looks views up in the window's decor view, so setContentView must already have run;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLifeRemindActivity_ViewBinding(final AddLifeRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description text, when the
    // id is absent or the view is not a TextView. A renamed layout id therefore fails here when
    // the screen opens, not later as a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // tv_right is both a field and a click target, so it is found once as a plain View, then cast,
    // and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the re-enable it
    // posts to the main thread has run. A double tap on save therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_type, "method 'onClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_time, "method 'onClick'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_repeat, "method 'onClick'");
    llRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_remark, "method 'onClick'");
    llRemarkView = view;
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
    AddLifeRemindActivity target = this.target;
    // Clearing target first makes a repeated call throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops referencing its views, so a use after unbind() shows up as a
    // NullPointerException.
    target.tv_title = null;
    target.Rl_base_bg = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_repeat = null;
    target.tv_remark = null;
    target.tv_right = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llRepeatView.setOnClickListener(null);
    llRepeatView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
  }
}
