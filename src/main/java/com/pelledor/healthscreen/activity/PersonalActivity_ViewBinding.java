/*
 * Connects a PersonalActivity to its layout. The constructor looks up six views and stores them in
 * the activity's fields. It also attaches click listeners to six views, and every one forwards to
 * the activity's single onClick, which must tell them apart by view id. tv_birthday is both a
 * stored field and a click source, so it is looked up once and then cast. Each clickable view is
 * also kept in a field here so that unbind can detach its listener. unbind may run only once, and
 * it clears both the activity's fields and this object's references.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared, so a second unbind
   * throws.
   */
  private PersonalActivity target;

  /**
   * Each of these view fields holds one view that got a click listener. They are kept only so that
   * unbind can remove that listener again.
   */
  private View view2131296893;

  private View view2131296521;

  private View view2131296266;

  private View view2131296743;

  private View view2131296269;

  private View view2131296344;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window content.
    // The activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing or the view is
    // of another type. A layout change therefore shows up here, at bind time.
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // tv_birthday is needed both as a field and as a click source. It is found once as a plain
    // View, then cast and stored, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view2131296893 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, then passes the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // The remaining clickable views are only click sources; no activity field keeps them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_hand_personal, "method 'onClick'");
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_name, "method 'onClick'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "method 'onClick'");
    view2131296344 = view;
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
    PersonalActivity target = this.target;
    // Guards against a second call, since after the first unbind target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object no longer refers to the activity.
    this.target = null;

    target.Rl_base_bg = null;
    target.tv_title = null;
    target.tv_sex = null;
    target.iv_header = null;
    target.tv_birthday = null;
    target.tv_nickname = null;

    // Listeners are detached so the views stop calling into the activity after it is unbound.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
