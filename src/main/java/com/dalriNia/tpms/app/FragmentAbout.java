/*
 * Shows a static about screen: onCreatView inflates the about layout, initialView leaves it
 * unchanged, and every resume puts the about title into the host activity's custom action bar.
 */
package com.dalriNia.tpms.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalriNia.tpms.utility.BaseFragment;

public class FragmentAbout extends BaseFragment {
    @Override
    protected void onFragmentResume() {
        mActivity.setCustomActionBarTitle(R.string.about_title);
    }

    @Override
    protected boolean onFragmentKeyDown() {
        return false;
    }

    @Override
    protected View onCreatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vParent = inflater.inflate(R.layout.fragment_about, null);
        return vParent;
    }

    @Override
    protected void initialView(View vParent) {

    }
    /**
     * Takes no arguments, so every instance is the same and carries no per-screen state.
     */
    public static FragmentAbout getInstance(){
        FragmentAbout fragment =new FragmentAbout();
        return fragment;
    }

}
