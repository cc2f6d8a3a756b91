/*
 * Builds a fragment that shows the fragment_family_center layout. newInstance stores its content
 * string in the arguments bundle under the FamilyCenter key, so the value survives the framework
 * re-creating the fragment.
 */
package com.pelledor.healthscreen.home;

import android.os.Bundle;

import com.fy.baselibrary.base.BaseFragment;
import com.pelledor.healthscreen.R;

public class FamilyCenterFragment extends BaseFragment {
    private static final String FAMILY_CENTER_FRAGMENT = "FamilyCenter";

    public static FamilyCenterFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(FAMILY_CENTER_FRAGMENT, content);
        FamilyCenterFragment fragment = new FamilyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_family_center;
    }
}
