/*
 * Connects PublicFillActivity to its layout. Four views are stored in the activity's fields, and
 * the right-hand text button and the back arrow get click listeners. Both listeners call the
 * activity's onClick, which switches on the view id. tv_right is looked up once and used both as a
 * field and as a click source. unbind may be called once; it clears those fields and removes both
 * listeners.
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
import com.xw.repo.xedittext.XEditText;

public class PublicFillActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private PublicFillActivity target;

  /**
   * These view fields keep the two clicked views so that unbind can remove their listeners.
   */
  private View view2131296940;

  private View view2131296521;

  @UiThread
  public PublicFillActivity_ViewBinding(PublicFillActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicFillActivity_ViewBinding(final PublicFillActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with an error naming the field.
    target.edit_device_num = Utils.findRequiredViewAsType(source, R.id.edit_device_num, "field 'edit_device_num'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131296940 = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is handled,
    // which keeps a double tap from starting the save or bind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296521 = view;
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
    PublicFillActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_device_num = null;
    target.tv_right = null;
    target.tv_title = null;
    target.Rl_base_bg = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
