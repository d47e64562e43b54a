/*
 * Menu list hosted by MainActivity. SetMode may come before the view exists, so the mode is kept
 * and shown again in onActivityCreated. A tapped row builds FragmentAdd or FragmentAbout, puts it
 * into the content frame and then calls setMenuContent.
 */
package com.dalriNia.tpms.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The menu behind the content: the login mode at its top, then "Add car" and "About", each of
 * which replaces the content and closes the menu.
 */
public class MenuListFragment extends ListFragment {
    /**
     * Last mode given, kept until the view can show it.
     */
    private String mMode;

    public void SetMode(String strMode) {
        mMode = strMode;
        // Before onCreateView there is no view, and the value waits in mMode.
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.tvMode)).setText(strMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SetMode(mMode);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu_items)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MainActivity activity = (MainActivity) getActivity();
        // Row 0 gives the add screen with the next car number; any other row gives About.
        Fragment fragment = position == 0 ? FragmentAdd.getInstance(activity.getNextCarNum())
                : FragmentAbout.getInstance();
        // No back stack entry is added, so menu screens replace each other; StartTest expects a
        // count of 0.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        activity.setMenuContent();
    }
}
