package com.dalriNia.tpms.utility;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalriNia.tpms.app.MainActivity;

/**
 * Content screen of MainActivity: builds its view with onCreatView, wires it in initialView,
 * hears onFragmentResume when it shows and answers the action bar's home icon in
 * onFragmentKeyDown (true keeps the screen, false lets the activity go back).
 */
public abstract class BaseFragment extends Fragment {
    protected MainActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vParent = onCreatView(inflater, container, savedInstanceState);
        initialView(vParent);
        return vParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    public boolean setOnKeyDownEvent() {
        return onFragmentKeyDown();
    }

    protected abstract void onFragmentResume();

    protected abstract boolean onFragmentKeyDown();

    protected abstract View onCreatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initialView(View vParent);
}
