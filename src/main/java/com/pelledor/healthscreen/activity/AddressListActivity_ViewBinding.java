/*
 * Attaches AddressListActivity's views to its fields and sends back-arrow taps to its onClick.
 * Every lookup is required and throws, naming the field, when an id is missing or has the wrong
 * type. unbind() clears the fields and the listener, and it may run only once.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

/**
 * Binds AddressListActivity's title views and member list, and routes iv_back clicks to onClick.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept only so unbind() can remove the listener; the activity has no field for iv_back.
   */
  private View ivBackView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    // The field name differs from the id; the description string uses the field name, so an error
    // message reads 'mRecyclerView'.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    AddressListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;

    // The listener captures target, so it is removed to stop the view holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
