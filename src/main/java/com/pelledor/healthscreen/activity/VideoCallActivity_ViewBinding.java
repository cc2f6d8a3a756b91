/*
 * Binds VideoCallActivity's title, background and list fields to views found by id, and sends
 * clicks on the back and video buttons to the activity's onClick. The buttons are looked up only
 * to attach their listeners, so no field is set for them. unbind nulls the fields, detaches both
 * listeners, and fails if it is called twice.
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

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private VideoCallActivity target;

  private View ivBackView;

  private View ivVideoView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.Rl_base_bg = Utils.findRequiredViewAsType(source, R.id.Rl_base_bg, "field 'Rl_base_bg'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_call, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Throws if iv_back is missing from the layout, naming the onClick binding in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Each click passes through the debouncing listener before it reaches the activity's onClick,
    // which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    ivVideoView = view;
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
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.Rl_base_bg = null;
    target.mRecyclerView = null;

    // Removing both listeners ends the views' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
