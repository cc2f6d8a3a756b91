/*
 * Shows the image whose address arrives in the intent's "img" string extra full screen in a
 * zoomable PhotoView, and closes when the photo is tapped.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;

public class PhotoViewActivity extends BaseActivity implements IBaseActivity {
    @BindView(R.id.mPhotoView)
    PhotoView mPhotoView;

    @Override
    public int setView() {
        return R.layout.activity_photo;
    }

    @Override
    public void initData(Activity mActivity, Bundle savedInstanceState) {
        ImgLoadUtils.loadImage(this, getIntent().getStringExtra("img"), mPhotoView);
        // Any tap on the photo ends the activity; the tap coordinates are ignored.
        mPhotoView.setOnPhotoTapListener((view, x, y) -> finish());
    }

    @Override
    public boolean isShowHeadView() {
        // No header view is shown, so the image fills the screen.
        return false;
    }
}
