/*
 * Collects fill, border and corner settings through chained calls. When setBackBg runs, it turns
 * them into a new GradientDrawable and sets it as the view's background. Colour resources are
 * resolved against the view's context only at that point.
 */
package com.fy.baselibrary.utils.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Builds a rectangle background (fill, border, corners) from colour resources.
 */
public class ShapeBuilder {
    private int solidRes;
    private int strokeWidth;
    private int strokeRes;
    private float radius;

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder solid(int colorRes) {
        this.solidRes = colorRes;
        return this;
    }

    /** width in pixels. */
    public ShapeBuilder stroke(int width, int colorRes) {
        this.strokeWidth = width;
        this.strokeRes = colorRes;
        return this;
    }

    /** Corner radius in pixels. */
    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public void setBackBg(View view) {
        Context context = view.getContext();
        GradientDrawable drawable = new GradientDrawable();
        // A zero fill resource leaves the drawable unfilled; a stroke width of zero or less skips
        // the border, so its colour resource is never looked up.
        if (solidRes != 0) drawable.setColor(ContextCompat.getColor(context, solidRes));
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, ContextCompat.getColor(context, strokeRes));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
