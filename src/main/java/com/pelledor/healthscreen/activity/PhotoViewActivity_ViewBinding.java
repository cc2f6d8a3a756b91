/*
 * Binds PhotoViewActivity's PhotoView field from a view tree and clears it on unbind; the
 * one-argument constructor searches the activity's decor view.
 */
package com.pelledor.healthscreen.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelledor.healthscreen.R;

/**
 * Binds the photo view of PhotoViewActivity; unbind() clears it.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks R.id.mPhotoView or that view is not a PhotoView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.mPhotoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
