/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife and then
 * calls baseInit. The binding is released in onDestroyView and made again if the view is created
 * again.
 */
package com.fy.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates setContentLayout(), binds its views, then runs baseInit(); unbinds when the view goes.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** The hosting activity. */
    protected AppCompatActivity mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other host throws ClassCastException here.
        mContext = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseInit();
    }

    protected abstract int setContentLayout();

    /** Runs once the view is inflated and bound. */
    protected void baseInit() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView does not unbind the same bindings twice,
            // which ButterKnife rejects.
            unbinder = null;
        }
    }
}
