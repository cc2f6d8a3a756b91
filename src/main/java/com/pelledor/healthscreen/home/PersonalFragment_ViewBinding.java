/*
 * Binds PersonalFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the fragment. It gives each clickable view a listener that forwards to the fragment's onClick.
 * unbind reverses this: it clears the fields and the listeners and marks the binding as used, so
 * it can run only once.
 */
package com.pelledor.healthscreen.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PersonalFragment target;

  /**
   * The seven click targets are kept so unbind can remove their listeners; three of them have no
   * fragment field.
   */
  private View tvRightView;
  private View tvPersonalAddView;
  private View llReplaceAdminView;
  private View btLoginBindView;
  private View llPersonalView;
  private View llInstructionsView;
  private View llProblemView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that are both a field and a click target are found first, then cast, so the same
    // reference can also get the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a second click that arrives in quick succession, then forwards
    // to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_admin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'tv_admin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_add, "field 'tv_personal_add' and method 'onClick'");
    target.tv_personal_add = Utils.castView(view, R.id.tv_personal_add, "field 'tv_personal_add'", TextView.class);
    tvPersonalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'recyclerView'", RecyclerView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_fragment_head, "field 'iv_header'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.Ll_replace_admin, "field 'Ll_replace_admin' and method 'onClick'");
    target.Ll_replace_admin = Utils.castView(view, R.id.Ll_replace_admin, "field 'Ll_replace_admin'", LinearLayout.class);
    llReplaceAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
    target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
    btLoginBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows only handle clicks, so they have no fragment field, only a local reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.Ll_personal, "method 'onClick'");
    llPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_instructions, "method 'onClick'");
    llInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Ll_problem, "method 'onClick'");
    llProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after they are gone.
    target.tv_title = null;
    target.tv_right = null;
    target.tv_left = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_admin = null;
    target.tv_personal_add = null;
    target.iv_back = null;
    target.Rl_base_bg = null;
    target.recyclerView = null;
    target.iv_header = null;
    target.Ll_replace_admin = null;
    target.bt_login_bind = null;

    // The listeners capture the fragment, so they are removed along with the view references.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPersonalAddView.setOnClickListener(null);
    tvPersonalAddView = null;
    llReplaceAdminView.setOnClickListener(null);
    llReplaceAdminView = null;
    btLoginBindView.setOnClickListener(null);
    btLoginBindView = null;
    llPersonalView.setOnClickListener(null);
    llPersonalView = null;
    llInstructionsView.setOnClickListener(null);
    llInstructionsView = null;
    llProblemView.setOnClickListener(null);
    llProblemView = null;
  }
}
