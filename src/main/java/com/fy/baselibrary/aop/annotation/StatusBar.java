package com.fy.baselibrary.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Styles the status (and navigation) bar of the activity before the annotated method runs
 * (see StatusBarAspect). Colours are colour resource ids.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StatusBar {
    int statusColor() default android.R.color.black;

    /** Darkens the status colour, 0 (none) to 255 (black). */
    int statusAlpha() default 0;

    int navColor() default android.R.color.black;

    int navAlpha() default 0;

    /** Whether the navigation bar is coloured too. */
    boolean applyNav() default true;

    /** 0 colour, 1 transparent, 2 drawer. */
    int statusOrNavModel() default 0;
}
