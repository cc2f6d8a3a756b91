/*
 * Colours an activity's system bars through a fluent builder. The caller sets the status and
 * navigation colours, each as a colour resource plus a darkening alpha, and then calls one of
 * three apply methods. Each apply method first calls prepare so the window draws its own bar
 * backgrounds, then sets the status bar. It finishes with colorNav, which changes the navigation
 * bar only when applyNav is set. The transparent and drawer variants also lay the content out
 * beneath the status bar.
 */
package com.fy.baselibrary.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar, and the navigation bar when applyNav, from colour resources.
 */
public class MdStatusBar {

    public static class StatusBuilder {
        /**
         * Colour resource ids, not colour values; they are resolved only when an apply method
         * runs.
         */
        private int statusColor;
        /**
         * Darkening amount from 0 to 255, applied by color(); 0 keeps the resource colour
         * unchanged.
         */
        private int statusAlpha;
        private int navColor;
        private int navAlpha;
        private boolean applyNav;

        public static StatusBuilder init() {
            return new StatusBuilder();
        }

        public StatusBuilder setStatusColor(int colorRes, int alpha) {
            this.statusColor = colorRes;
            this.statusAlpha = alpha;
            return this;
        }

        public StatusBuilder setNavColor(int colorRes, int alpha) {
            this.navColor = colorRes;
            this.navAlpha = alpha;
            return this;
        }

        public StatusBuilder setApplyNav(boolean applyNav) {
            this.applyNav = applyNav;
            return this;
        }

        /** A status bar in the status colour; content below it. */
        public void setColorBar(Activity activity) {
            Window window = prepare(activity);
            window.setStatusBarColor(color(activity, statusColor, statusAlpha));
            colorNav(activity, window);
        }

        /** A transparent status bar with the content drawn beneath it. */
        public void setTransparentBar(Activity activity) {
            Window window = prepare(activity);
            layoutFullScreen(window);
            window.setStatusBarColor(Color.TRANSPARENT);
            colorNav(activity, window);
        }

        /** Content beneath the status bar; a DrawerLayout root paints the status colour. */
        public void setColorBarForDrawer(Activity activity) {
            Window window = prepare(activity);
            layoutFullScreen(window);
            int color = color(activity, statusColor, statusAlpha);
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            // DrawerLayout paints its own status bar background, so the window's bar is made
            // transparent and the drawer paints the colour behind it instead.
            if (root instanceof DrawerLayout) {
                window.setStatusBarColor(Color.TRANSPARENT);
                ((DrawerLayout) root).setStatusBarBackgroundColor(color);
            } else {
                window.setStatusBarColor(color);
            }
            colorNav(activity, window);
        }

        private Window prepare(Activity activity) {
            Window window = activity.getWindow();
            // While the translucent status flag is set, setStatusBarColor has no effect, so the
            // flag is cleared before any colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag the window does not draw the bar backgrounds, and the colours set
            // afterwards are not shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return window;
        }

        private void layoutFullScreen(Window window) {
            View decor = window.getDecorView();
            // The new flags are ORed into the existing ones, so earlier settings such as light
            // status icons are kept; LAYOUT_STABLE keeps the insets constant while the bars show
            // or hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        private void colorNav(Activity activity, Window window) {
            if (applyNav) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setNavigationBarColor(color(activity, navColor, navAlpha));
            }
        }

        /** The colour of colorRes darkened by alpha (0 none, 255 black). */
        private static int color(Activity activity, int colorRes, int alpha) {
            int color = ContextCompat.getColor(activity, colorRes);
            if (alpha == 0) return color;
            // Example: alpha 51 gives a = 0.8, so a red channel of 200 becomes (int)(160 + 0.5) =
            // 160; alpha 255 gives black; the colour's own alpha channel is kept.
            float a = 1 - alpha / 255f;
            return Color.argb(Color.alpha(color), (int) (Color.red(color) * a + 0.5),
                    (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
        }
    }
}
