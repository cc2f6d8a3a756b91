/*
 * Binds LoginActivity's six view fields by id from a root view and routes clicks on the code
 * button, submit button and agreement text to LoginActivity.onClick through ButterKnife's
 * debouncing listener. The three clickable views are also kept in fields here so that unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding.
 */
package com.pelledor.healthscreen.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelledor.healthscreen.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Keep the three clickable views, because unbind nulls the activity's fields before removing
     * the listeners and needs its own references.
     */
    private View view2131296345;
    private View view2131296344;
    private View view2131296925;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent, rather than leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.bt_login_code, "field 'bt_login_code' and method 'onClick'");
        target.bt_login_code = Utils.castView(view, R.id.bt_login_code, "field 'bt_login_code'", Button.class);
        view2131296345 = view;
        // The debouncing listener drops a click that arrives right after another one, which keeps
        // a double tap from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_bind, "field 'bt_login_bind' and method 'onClick'");
        target.bt_login_bind = Utils.castView(view, R.id.bt_login_bind, "field 'bt_login_bind'", Button.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.et_login_num = Utils.findRequiredViewAsType(source, R.id.et_login_num, "field 'et_login_num'", EditText.class);
        target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_read, "field 'tv_login_read' and method 'onClick'");
        target.tv_login_read = Utils.castView(view, R.id.tv_login_read, "field 'tv_login_read'", TextView.class);
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cb_login = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb_login'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_login_code = null;
        target.bt_login_bind = null;
        target.et_login_num = null;
        target.et_login_code = null;
        target.tv_login_read = null;
        target.cb_login = null;

        // Listeners are removed after the fields are cleared, so the views no longer hold a
        // reference back to the activity.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296925.setOnClickListener(null);
        view2131296925 = null;
    }
}
