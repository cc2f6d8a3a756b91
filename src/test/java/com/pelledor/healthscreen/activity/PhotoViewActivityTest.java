/*
 * Opens the photo viewer on the path of the image `pickedImage` supplies. It waits until the view
 * shows a drawable that is neither the loading image nor the error image, then checks that a tap
 * finishes the viewer.
 */
package com.pelledor.healthscreen.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The photo viewer. */
public class PhotoViewActivityTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheImageAndTapCloses() throws Exception {
        String path = ((List<ImageItem>) pickedImage().getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0).getPath();
        PhotoViewActivity viewer = launch(PhotoViewActivity.class,
                new Intent(app(), PhotoViewActivity.class).putExtra("img", path));
        ImageView photo = viewer.findViewById(R.id.mPhotoView);
        // Drawables from the same resource share a ConstantState, so comparing states tells the
        // placeholder and the error image apart from the loaded photo.
        Drawable.ConstantState loading = viewer.getDrawable(R.mipmap.img_load_default).getConstantState();
        Drawable.ConstantState failed = viewer.getDrawable(R.mipmap.img_load_error).getConstantState();
        waitUntil("the photo", () -> photo.getDrawable() != null
                && photo.getDrawable().getConstantState() != loading && photo.getDrawable().getConstantState() != failed);
        click(photo);
        // A single tap closes the viewer; nothing else is needed.
        assertTrue(viewer.isFinishing());
    }
}
