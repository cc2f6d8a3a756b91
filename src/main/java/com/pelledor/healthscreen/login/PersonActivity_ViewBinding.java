/*
 * Finds the views of PersonActivity's layout by id and stores them in the activity's fields. Taps
 * on six of them (back, sex, birthday, the main button, cancel and the header image) are routed to
 * the activity's single onClick. Each lookup is required, so the layout must contain all nine ids
 * with matching view types, or binding fails. The six clickable views are also kept in fields
 * here, so that unbind() can remove their listeners. unbind() clears both the activity's fields
 * and these listeners, and it may run only once.
 */
package com.pelledor.healthscreen.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

/**
 * Binds the views of PersonActivity and routes its six clickable views to onClick; unbind() undoes
 * both.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is what marks the bindings as
   * already cleared.
   */
  private PersonActivity target;

  /**
   * Holds the back view only so unbind() can detach its listener. The next five fields do the same
   * for sex, birthday, the main button, cancel and the header.
   */
  private View view2131296521;

  private View view2131296944;

  private View view2131296893;

  private View view2131296346;

  private View view2131296897;

  private View view2131296530;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast to the field's type, stored
    // for unbind() and then given a listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    view2131296521 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it accepted, so a
    // quick double tap reaches onClick once. Every handler passes the tapped view, so onClick must
    // tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_main, "field 'bt_login_main' and method 'onClick'");
    target.bt_login_main = Utils.castView(view, R.id.bt_login_main, "field 'bt_login_main'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_person_login, "field 'tv_cancel_person_login' and method 'onClick'");
    target.tv_cancel_person_login = Utils.castView(view, R.id.tv_cancel_person_login, "field 'tv_cancel_person_login'", TextView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'iv_header' and method 'onClick'");
    target.iv_header = Utils.castView(view, R.id.iv_header, "field 'iv_header'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like the title and nickname views above.
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor bound, so the activity keeps no references to these
    // views after unbind.
    target.tv_title = null;
    target.iv_back = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.bt_login_main = null;
    target.tv_cancel_person_login = null;
    target.iv_header = null;
    target.Rl_base_bg = null;

    // Listeners are removed so the views stop holding the activity.
    view2131296521.setOnClickListener(null);
    // Each listener is removed before its view field is nulled. The order matters: once the field
    // is null, the listener could no longer be reached to remove it.
    view2131296521 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
