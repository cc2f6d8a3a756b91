/*
 * Connects ReplaceAdminActivity's view fields and click handler to the views under a root view.
 * The one-argument constructor uses the window's decor view as that root, and the two-argument one
 * looks up each required view by id and assigns it to the matching field. unbind clears those
 * fields and listeners again. The confirm button and the back arrow both forward clicks to
 * target.onClick through a debouncing listener, which drops rapid repeat taps.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.healthscreen.R;

public class ReplaceAdminActivity_ViewBinding implements Unbinder {
  private ReplaceAdminActivity target;

  private View btLoginBindView;
  private View ivBackView;

  @UiThread
  public ReplaceAdminActivity_ViewBinding(ReplaceAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceAdminActivity_ViewBinding(final ReplaceAdminActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no_replaceable_administrator = Utils.findRequiredViewAsType(source, R.id.tv_no_replaceable_administrator, "field 'tv_no_replaceable_administrator'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_replace_admin, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The confirm button is looked up once and serves both the field and the click listener. The
    // view is also kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
    target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
    btLoginBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has no field on the activity, only a click binding, so its view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ReplaceAdminActivity target = this.target;
    // A second call to unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_no_replaceable_administrator = null;
    target.Rl_base_bg = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.bt_login_bind = null;

    btLoginBindView.setOnClickListener(null);
    btLoginBindView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
