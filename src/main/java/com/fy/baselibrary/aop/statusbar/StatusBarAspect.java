/*
 * Before any method annotated with StatusBar runs, this advice reads the annotation's colours,
 * alphas and navigation flag into an MdStatusBar.StatusBuilder and applies one bar mode to the
 * running Activity; the statusBar pointcut binds the annotation to param.
 */
package com.fy.baselibrary.aop.statusbar;

import android.app.Activity;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.statusbar.MdStatusBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class StatusBarAspect {
    @Before("statusBar(param)")
    public void applyStatusBar(JoinPoint joinPoint, StatusBar param) {
        Object o = joinPoint.getThis();
        // getThis is null when the advised method is static, so there is no instance to style.
        if (o == null) {
            return;
        }
        Activity activity = null;
        if (o instanceof Activity) {
            activity = (Activity) o;
        }
        if (activity == null) {
            return;
        }
        MdStatusBar.StatusBuilder builder = MdStatusBar.StatusBuilder.init()
                .setStatusColor(param.statusColor(), param.statusAlpha())
                .setNavColor(param.navColor(), param.navAlpha())
                .setApplyNav(param.applyNav());
        // Mode 0 is a coloured bar, 1 a transparent bar, 2 a coloured bar for drawer layouts; any
        // other value builds the builder but applies nothing.
        switch (param.statusOrNavModel()) {
            case 0:
                builder.setColorBar(activity);
                break;
            case 1:
                builder.setTransparentBar(activity);
                break;
            case 2:
                builder.setColorBarForDrawer(activity);
                break;
        }
    }

    /**
     * Matches execution of any method carrying StatusBar and binds that annotation instance to
     * param.
     */
    @Pointcut("execution(@com.fy.baselibrary.aop.annotation.StatusBar * *(..)) && @annotation(param)")
    public void statusBar(StatusBar param) {

    }
}
