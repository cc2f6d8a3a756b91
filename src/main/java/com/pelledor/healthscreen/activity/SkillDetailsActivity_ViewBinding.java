/*
 * Binds a SkillDetailsActivity's fields to views found by id inside a source view, and sends
 * clicks on the back button to the activity's onClick. The constructor needs the activity's layout
 * to be in place already, because each lookup requires its view to exist. unbind then nulls those
 * fields and detaches the click listener, and it may be called only once.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

public class SkillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private SkillDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View ivBackView;

  @UiThread
  public SkillDetailsActivity_ViewBinding(SkillDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillDetailsActivity_ViewBinding(final SkillDetailsActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_skill_title = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tv_skill_title'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_skill_details, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.Ll_skill_bg = Utils.findRequiredViewAsType(source, R.id.Ll_skill_bg, "field 'Ll_skill_bg'", LinearLayout.class);
    View view;
    // One lookup serves both the iv_back field and its click handler; the typed cast follows in
    // the next step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailsActivity target = this.target;
    // A second unbind call fails here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_skill_title = null;
    target.tv_detail = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;
    target.iv_icon = null;
    target.Ll_skill_bg = null;
    target.iv_back = null;

    // Detaching the listener drops the reference to the activity that the anonymous listener
    // holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
