/*
 * Stand-in for the SlidingMenu library, which is not served as a jar: a small replacement with just
 * the members that BaseActivity calls. The menu lies over the content, with the shadow at its edge
 * and the behind offset of the content left uncovered; showMenu and showContent show and hide it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    private final View mShadow;
    private OnOpenListener mOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        mShadow = new View(context);
        addView(mShadow, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Puts the menu's view in, before the shadow. */
    public void setMenu(View vMenu) {
        addView(vMenu, 0, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setShadowWidth(int iWidth) {
        mShadow.setLayoutParams(new LayoutParams(iWidth, LayoutParams.MATCH_PARENT));
    }

    public void setShadowDrawable(int iRes) {
        mShadow.setBackgroundResource(iRes);
    }

    public void setBehindOffsetRes(int iRes) {
        setPadding(0, 0, getResources().getDimensionPixelSize(iRes), 0);
    }

    /** The menu does not slide here, so there is nothing to fade. */
    public void setFadeDegree(float fDegree) {
    }

    /** No swiping here: the menu opens and closes from code alone. */
    public void setTouchModeAbove(int iMode) {
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showMenu() {
        if (!isMenuShowing()) {
            setVisibility(VISIBLE);
            if (mOpenListener != null) {
                mOpenListener.onOpen();
            }
        }
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
