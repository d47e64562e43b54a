/*
 * Stand-in for the SlidingMenu library's activity (see SlidingMenu): it keeps the menu given by
 * setBehindContentView on top of whatever content the activity sets.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setBehindContentView(int iLayoutRes) {
        mSlidingMenu.setMenu(getLayoutInflater().inflate(iLayoutRes, null));
        attachMenu();
    }

    @Override
    public void setContentView(int iLayoutRes) {
        super.setContentView(iLayoutRes);
        attachMenu();
    }

    /**
     * Here the menu is only added over the content; the library instead moves the content inside
     * the SlidingMenu, which slides it.
     */
    private void attachMenu() {
        if (mSlidingMenu.getParent() == null) {
            addContentView(mSlidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
