package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Stand-in for the picture-selector library's gallery screen. It hands on to the image-picker
 * stand-in's platform picker and answers RESULT_OK with the images chosen before followed by the
 * new ones, up to the maximum, under PictureConfig.EXTRA_RESULT_SELECTION; nothing picked keeps
 * the earlier choice by answering RESULT_CANCELED.
 */
public class PictureSelectorActivity extends ImageGridActivity {

    private int max() {
        return getIntent().getIntExtra(PictureSelector.EXTRA_MAX, 9);
    }

    @Override
    protected int selectLimit() {
        return max() - PictureSelector.obtainMultipleResult(getIntent()).size();
    }

    @Override
    protected void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<LocalMedia> media = new ArrayList<>(PictureSelector.obtainMultipleResult(getIntent()));
            for (int i = 0; i < paths.size() && media.size() < max(); i++) {
                media.add(new LocalMedia(paths.get(i)));
            }
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        }
        finish();
    }
}
