/*
 * Attaches LifeRemindActivity's title, add button, background, reminder list and refresh container
 * to its fields. It forwards taps on the add text and the back arrow to the activity's onClick.
 * Lookups are required, so a missing id or a view of another class throws while binding. unbind()
 * nulls the fields and removes both listeners.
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
import com.pelledor.healthscreen.wigth.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of LifeRemindActivity and routes iv_back and tv_right clicks to onClick;
 * unbind() undoes both.
 */
public class LifeRemindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which checks for null to refuse a second call.
   */
  private LifeRemindActivity target;

  /**
   * Holds the iv_back view, which has no field in the activity, for listener removal.
   */
  private View view2131296521;

  /**
   * Holds the tv_right view, the same object as target.tv_right, for listener removal.
   */
  private View view2131296940;

  @UiThread
  public LifeRemindActivity_ViewBinding(LifeRemindActivity target) {
    // Uses the decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeRemindActivity_ViewBinding(final LifeRemindActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is found once as a View, then cast, so the field and the click target are one
    // object.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    // The cast is checked against SlideRecyclerView, so the layout must use that class for
    // rv_life_remind; a plain RecyclerView there throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_life_remind, "field 'recyclerView'", SlideRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296521 = view;
    // Both listeners are debouncing, so a rapid second tap on either view is dropped until the
    // posted re-enable runs.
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
    LifeRemindActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields set in the constructor, so the activity cannot reach these views after
    // unbinding.
    target.tv_title = null;
    target.tv_right = null;
    target.Rl_base_bg = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
