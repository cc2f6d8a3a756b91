package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picture-selector library's entry point. openGallery returns the chain of
 * options; forResult starts {@link PictureSelectorActivity} with the maximum count and the images
 * already chosen, and obtainMultipleResult reads the list it returns. Options that only shape the
 * library's own gallery screen (span count, preview, zoom, crop, thumbnail size, camera button)
 * are accepted and have no effect on the platform picker; compression is left to the caller.
 */
public final class PictureSelector {
    static final String EXTRA_MAX = "max_select_num";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public Model openGallery(int mimeType) {
        return new Model();
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }

    /** The chained options of one selection. */
    public final class Model {
        private int mMax = 9;
        private boolean mMultiple = true;
        private ArrayList<LocalMedia> mSelected = new ArrayList<>();

        public Model maxSelectNum(int max) {
            mMax = max;
            return this;
        }

        public Model minSelectNum(int min) {
            return this;
        }

        public Model imageSpanCount(int count) {
            return this;
        }

        public Model selectionMode(int mode) {
            mMultiple = mode == PictureConfig.MULTIPLE;
            return this;
        }

        public Model previewImage(boolean enable) {
            return this;
        }

        public Model isCamera(boolean enable) {
            return this;
        }

        public Model isZoomAnim(boolean enable) {
            return this;
        }

        public Model enableCrop(boolean enable) {
            return this;
        }

        public Model compress(boolean enable) {
            return this;
        }

        public Model synOrAsy(boolean sync) {
            return this;
        }

        public Model glideOverride(int width, int height) {
            return this;
        }

        public Model selectionMedia(List<LocalMedia> selected) {
            mSelected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
            return this;
        }

        public Model minimumCompressSize(int kb) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(mActivity, PictureSelectorActivity.class)
                    .putExtra(EXTRA_MAX, mMultiple ? mMax : 1)
                    .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, mSelected);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
