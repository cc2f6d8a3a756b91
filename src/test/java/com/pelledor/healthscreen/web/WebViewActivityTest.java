/*
 * Tests WebViewActivity.startWebActivity. With an id the page loads the url plus "?id=" and the
 * id; with an empty id it loads the url as given. The title reported through the WebChromeClient
 * appears in the title bar.
 */
package com.pelledor.healthscreen.web;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelledor.healthscreen.AppTestBase;
import com.pelledor.healthscreen.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen. */
public class WebViewActivityTest extends AppTestBase {

    /**
     * Starts the page from a plain Activity, follows the started intent into the web screen and
     * returns its WebView.
     */
    private static WebView open(String url, String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWebActivity(caller, url, id);
        WebViewActivity page = follow(nextStarted());
        return page.findViewById(R.id.web_view);
    }

    /** The page for a skill id; its title shows in the title bar. */
    @Test
    public void opensThePageForUrlAndId() {
        WebView web = open("http://h5.example/skill.html", "21");
        assertEquals("http://h5.example/skill.html?id=21", shadowOf(web).getLastLoadedUrl());
        // No page really loads here, so the test calls onReceivedTitle itself to drive the title
        // bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "技能");
        assertEquals("技能", ((TextView) ((Activity) web.getContext()).findViewById(R.id.tv_title)).getText().toString());
    }

    /** An empty id (agreement, instructions) opens the url itself. */
    @Test
    public void emptyIdOpensUrlItself() {
        assertEquals("http://h5.example/help.html", shadowOf(open("http://h5.example/help.html", "")).getLastLoadedUrl());
    }
}
