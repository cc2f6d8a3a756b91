/*
 * Connects CaptureActivity's bound fields and its onClick handler to views found under a root
 * view. Each required view is looked up by id and cast to its field type. The three clickable
 * views get debouncing listeners that forward to onClick, and their references are kept for
 * unbinding. unbind nulls the target's fields and detaches those listeners, and it can succeed
 * only once.
 */
package com.pelledor.healthscreen.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pelledor.healthscreen.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners.
   */
  private View btnFlashView;
  private View ivBackView;
  private View tvBindScannerView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onClick'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", ImageButton.class);
    btnFlashView = view;
    // Filters repeated clicks before forwarding the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_scanner, "field 'tv_bind_scanner' and method 'onClick'");
    target.tv_bind_scanner = Utils.castView(view, R.id.tv_bind_scanner, "field 'tv_bind_scanner'", TextView.class);
    tvBindScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener; they are only looked up and cast.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A null target marks an earlier unbind. Clearing it right after this check makes any second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFlash = null;
    target.iv_back = null;
    target.tv_bind_scanner = null;
    target.tv_title = null;
    target.mZBarView = null;

    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBindScannerView.setOnClickListener(null);
    tvBindScannerView = null;
  }
}
