/*
 * Robolectric test of the presenter lifecycle in BaseMVPActivity and BaseMVPFragment. Both test
 * subclasses create a Presenter that records each attach and detach in the shared LOG. The test
 * checks that the activity and a fragment each hold a presenter bound to themselves. It then
 * checks that both presenters are unbound when the activity is destroyed.
 */
package com.fy.baselibrary.base.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelledor.healthscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseMVPTest {
    /**
     * LOG is static and shared by every presenter, so the test clears it first. Its size then
     * counts all attach and detach calls.
     */
    static final List<String> LOG = new ArrayList<>();

    static class Presenter implements IPresenter<IView> {
        IView view;

        @Override
        public void attachView(IView v) {
            view = v;
            LOG.add("attach");
        }

        @Override
        public void detachView() {
            view = null;
            LOG.add("detach");
        }
    }

    public static class Screen extends BaseMVPActivity<Presenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme has to come before any view is inflated, so it precedes super.onCreate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The presenter is attached here, right after super.onCreate, and the first assertion
            // depends on this call.
            initPresenter();
        }

        @Override
        protected Presenter createPresenter() {
            return new Presenter();
        }
    }

    public static class Part extends BaseMVPFragment<Presenter> {
        @Override
        protected Presenter createPresenter() {
            return new Presenter();
        }

        @Override
        protected int setContentLayout() {
            // Any existing layout serves, since the test only needs the fragment to have a view.
            return R.layout.item_personal_list_bg;
        }
    }

    @Test
    public void presenterIsAttachedOnCreateAndDetachedOnDestroy() {
        LOG.clear();
        // setup drives the activity through create, start and resume.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        assertSame(screen.get(), screen.get().mPresenter.view);
        Part part = new Part();
        // commitNow runs the fragment's lifecycle synchronously, so its presenter is attached
        // before the next assertion.
        screen.get().getSupportFragmentManager().beginTransaction().add(part, "p").commitNow();
        assertSame(part, part.mPresenter.view);
        // Two entries: one attach for the activity and one for the fragment.
        assertEquals(2, LOG.size());
        // Destroying the activity also destroys the fragment, and both detach, bringing LOG to
        // four entries.
        screen.pause().stop().destroy();
        assertEquals(null, screen.get().mPresenter.view);
        assertEquals(null, part.mPresenter.view);
        assertEquals(4, LOG.size());
    }
}
