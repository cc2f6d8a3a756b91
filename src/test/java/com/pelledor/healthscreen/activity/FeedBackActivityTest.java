/*
 * Fills in the feedback screen, picks two images through a faked picker result and submits. It
 * then reads the last feedback entry the server stored. That entry must carry the user's uid, the
 * text, and both images as uploaded-file URLs in pick order, joined with a comma.
 */
package com.pelledor.healthscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackUploadsImagesThenSendsTextAndTheirUrls() throws Exception {
        Session user = signIn(DEVICE, "反馈者");
        FeedBackActivity screen = launch(FeedBackActivity.class, new Intent());
        EditText text = screen.findViewById(R.id.et_feedback);
        TextView counter = screen.findViewById(R.id.tv_inputNum);
        // 310 characters give a counter of "300", not "310", so the count stops at 300. The
        // 4-character text below shows "4".
        text.setText(new String(new char[310]).replace('\0', '字'));
        assertEquals("300", counter.getText().toString());
        text.setText("屏幕不亮");
        assertEquals("4", counter.getText().toString());

        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Lets the grid lay out its first cell before that cell's image view is tapped.
        idleFor(0);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is asked to allow up to 9 images.
        assertEquals(9, pick.intent.getIntExtra("max_select_num", 0));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"shot.png", "two.png"}) {
            File image = new File(app().getCacheDir(), name);
            // A few bytes are written so each picked file exists and is not empty for the upload.
            Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            picked.add(new LocalMedia(image.getPath()));
        }
        // The selection is handed back as the picker's OK result, as the request started above
        // would receive it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        screen.findViewById(R.id.bt_login_bind).performClick();
        waitUntil("the feedback sent", screen::isFinishing);
        assertEquals("收到您的问题反馈", ShadowToast.getTextOfLatestToast());
        // The server's private feedback list is read through reflection, and the last entry
        // belongs to this submission.
        List<Map<String, String>> all = (List<Map<String, String>>) field(server, "feedback");
        Map<String, String> last = all.get(all.size() - 1);
        assertEquals(user.uid, last.get("uid"));
        assertEquals("屏幕不亮", last.get("desc"));
        String url = "http://127\\.0\\.0\\.1:8360/files/\\d+-";
        assertTrue(last.get("images"), last.get("images").matches(url + "shot\\.png," + url + "two\\.png"));
    }
}
