/*
 * Connects HomeFragment's annotated fields and click handler to views in the fragment's inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it in the target. For the four clickable views it also keeps the view in its own field
 * and installs a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this,
 * clearing the target's fields and removing the listeners. Once target is null, any further call
 * to unbind throws IllegalStateException.
 */
package com.pelledor.healthscreen.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.healthscreen.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are already null.
   */
  private View view2131296915;

  private View view2131296923;

  private View view2131296930;

  private View view2131296890;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once with findRequiredView and then cast,
    // because the same view serves both the field and the listener.
    View view;
    target.rv_fragment_home_health = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_health, "field 'rv_fragment_home_health'", RecyclerView.class);
    target.rv_fragment_home_life_service = Utils.findRequiredViewAsType(source, R.id.rv_fragment_home_life_service, "field 'rv_fragment_home_life_service'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_video, "field 'tv_home_video' and method 'onClick'");
    target.tv_home_video = Utils.castView(view, R.id.tv_home_video, "field 'tv_home_video'", TextView.class);
    view2131296915 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one burst of
    // taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_life_remind, "field 'tv_life_remind' and method 'onClick'");
    target.tv_life_remind = Utils.castView(view, R.id.tv_life_remind, "field 'tv_life_remind'", TextView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_list, "field 'tv_address_list' and method 'onClick'");
    target.tv_address_list = Utils.castView(view, R.id.tv_address_list, "field 'tv_address_list'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one call; a missing view or a wrong
    // type throws at bind time, naming the field.
    target.home_drop_down = Utils.findRequiredViewAsType(source, R.id.home_drop_down, "field 'home_drop_down'", AppCompatImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Ll_popup, "field 'mLinearLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_home, "field 'tv_my_home' and method 'onClick'");
    target.tv_my_home = Utils.castView(view, R.id.tv_my_home, "field 'tv_my_home'", TextView.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so any later call fails at the null check above instead
    // of clearing a fragment twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_fragment_home_health = null;
    target.rv_fragment_home_life_service = null;
    target.tv_home_video = null;
    target.tv_life_remind = null;
    target.tv_address_list = null;
    target.home_drop_down = null;
    target.mLinearLayout = null;
    target.mRefreshLayout = null;
    target.tv_my_home = null;

    // Listeners are removed through the stored views, so the views no longer call back into the
    // fragment after unbind.
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
