/*
 * Attaches AddUserActivity's avatar, name, sex, phone, birthday and marker views to its fields. It
 * forwards taps on the bind button, the back arrow and four rows to the activity's onClick.
 * Lookups are required, so a layout missing any of these ids, or holding one under another type,
 * throws while the screen opens. Each clickable view is kept in a private field so unbind() can
 * remove its listener after nulling the activity's fields.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

/**
 * Binds the views of AddUserActivity and routes its six clickable views to onClick; unbind() undoes
 * both.
 */
public class AddUserActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; unbind() nulls it and uses that null to detect a second call.
   */
  private AddUserActivity target;

  /**
   * Holds the bt_login_bind view, the only clickable view here that is also a field of the
   * activity.
   */
  private View view2131296344;

  /**
   * Holds the iv_back view for listener removal.
   */
  private View view2131296521;

  /**
   * Holds the rl_sex row for listener removal.
   */
  private View view2131296743;

  /**
   * Holds the Ll_name row for listener removal.
   */
  private View view2131296269;

  /**
   * Holds the Ll_hand_personal row for listener removal.
   */
  private View view2131296266;

  /**
   * Holds the Ll_birthday row for listener removal.
   */
  private View view2131296263;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting its description when the id is
    // missing or the view type differs, e.g. if edit_phone were not an EditText.
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.iv_mandatory = Utils.findRequiredViewAsType(source, R.id.iv_mandatory, "field 'iv_mandatory'", ImageView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // Found once as a View so the same object can both fill the field and take the listener;
    // castView then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
    target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups follow the button only by position; they are independent, so their order does
    // not matter, only that every id exists.
    target.iv_j1 = Utils.findRequiredViewAsType(source, R.id.iv_j1, "field 'iv_j1'", ImageView.class);
    target.iv_j2 = Utils.findRequiredViewAsType(source, R.id.iv_j2, "field 'iv_j2'", ImageView.class);
    target.iv_j3 = Utils.findRequiredViewAsType(source, R.id.iv_j3, "field 'iv_j3'", ImageView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // Click-only views: the activity has no field for them, just an onClick that receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296521 = view;
    // Debouncing means a quick second tap on any bound view is dropped until the main thread runs
    // the posted re-enable.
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
    view = Utils.findRequiredView(source, R.id.Ll_hand_personal, "method 'onClick'");
    view2131296266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_birthday, "method 'onClick'");
    view2131296263 = view;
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
    AddUserActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity no longer reaches its views
    // after unbinding.
    target.Rl_base_bg = null;
    target.tv_title = null;
    target.tv_sex = null;
    target.iv_mandatory = null;
    target.edit_phone = null;
    target.tv_nickname = null;
    target.iv_header = null;
    target.bt_login_bind = null;
    target.iv_j1 = null;
    target.iv_j2 = null;
    target.iv_j3 = null;
    target.tv_birthday = null;

    // Listeners are removed so the views stop holding the activity.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296266.setOnClickListener(null);
    view2131296266 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
  }
}
