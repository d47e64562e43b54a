/*
 * Hosts the app's screens beside a sliding menu and owns a custom action bar. onCreate first
 * installs the custom action bar view, then attaches or restores the menu fragment and configures
 * the sliding menu. The public setters all look up widgets inside that custom view, so they work
 * only after onCreate. The home icon either toggles the menu or, when fragments are on the back
 * stack, lets the fragment in flContent handle the press before popping. showIllustration shows an
 * illustration dialog keyed by an ID checked in ReadStoreManager and locks portrait while it is
 * open.
 */
package com.jeremyfeinstein.slidingmenu.example;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.dalriNia.tpms.app.GlobalParams;
import com.dalriNia.tpms.app.MenuListFragment;
import com.dalriNia.tpms.app.R;
import com.dalriNia.tpms.utility.BaseFragment;
import com.dalriNia.tpms.utility.ReadStoreManager;

public class BaseActivity extends SlidingFragmentActivity {
    /**
     * Holds the menu fragment, created fresh on a first start or fetched from R.id.menu_frame
     * after recreation.
     */
    protected Fragment mMenuFrag;
    /**
     * Null until onCreate runs, which is why setMenuContent checks it first.
     */
    public SlidingMenu mSlidingMenu;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Must run before anything that calls the title or button setters, because they read the
        // custom view installed here.
        this.setActionBar();

        // set the Behind View
				setBehindContentView(R.layout.menu_frame);
				// Only a fresh start creates a MenuListFragment. After recreation the fragment
				// manager has already restored it, so looking it up avoids adding another.
				if (savedInstanceState == null) {
					FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
					mMenuFrag = new MenuListFragment();
                    ((MenuListFragment) mMenuFrag).SetMode("");
					t.replace(R.id.menu_frame, mMenuFrag);
					t.commit();
				} else {
					mMenuFrag = this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
				}

		// customize the SlidingMenu
		mSlidingMenu = getSlidingMenu();
		// Integer half of GlobalParams.SCREEN_WIDTH; for example, 1080 gives 540.
		mSlidingMenu.setShadowWidth(GlobalParams.SCREEN_WIDTH / 2);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                // Opening the menu offers its own illustration, under an ID separate from the
                // fragments' ones.
                showIllustration(R.drawable.illustration_3,"cae31454-8493-4116-bb62-a648907e74ee");
            }

        });
	}

    public void setCustomActionBarTitle(String strTitle){
        ActionBar actionBar = getActionBar();
        TextView tvTitle = (TextView)actionBar.getCustomView().findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle);
    }
    public void setCustomActionBarTitle(int iRes){
        ActionBar actionBar = getActionBar();
        TextView tvTitle = (TextView)actionBar.getCustomView().findViewById(R.id.tvTitle);
        tvTitle.setText(iRes);
    }
    /**
     * A null listener hides the settings button and drops any earlier listener, so screens that
     * want no button pass null, as FragmentAdd does.
     */
    public void setCustomActionBarOther(View.OnClickListener click){
        ActionBar actionBar = getActionBar();
        Button btnSetting = (Button)actionBar.getCustomView().findViewById(R.id.btnSetting);
        if(click != null){
            btnSetting.setVisibility(View.VISIBLE);
            btnSetting.setOnClickListener(click);
        }
        else{
            btnSetting.setVisibility(View.GONE);
            btnSetting.setOnClickListener(null);
        }
    }
    /**
     * GONE rather than INVISIBLE, so a disabled home icon takes no space in the bar.
     */
    public void setActionBarHomeEnable(boolean isEnable){
        ActionBar actionBar = getActionBar();
        ImageView ivHome = (ImageView)actionBar.getCustomView().findViewById(R.id.ivHome);
        if(isEnable){
            ivHome.setVisibility(View.VISIBLE);
        }
        else{
            ivHome.setVisibility(View.GONE);
        }
    }
    private void setActionBar(){
        View vActionBar  = LayoutInflater.from(this).inflate(R.layout.actionbar,null);
        ActionBar actionBar = getActionBar();
        // MATCH_PARENT in both directions lets the inflated bar fill the action bar, and hiding
        // the default home and title leaves only this view visible.
        actionBar.setCustomView(vActionBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        ImageView ivHome = (ImageView)vActionBar.findViewById(R.id.ivHome);
        // toggles the menu on the root screen, otherwise goes back
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( BaseActivity.this.getSupportFragmentManager().getBackStackEntryCount() < 1){
                    if(mSlidingMenu.isMenuShowing() == true){
                        mSlidingMenu.showContent();
                    }
                    else{
                        mSlidingMenu.showMenu();
                    }
                }
                else{
                    BaseFragment fragment = (BaseFragment) BaseActivity.this.getSupportFragmentManager().findFragmentById(R.id.flContent);
                    // A true result means the fragment consumed the press, so the back stack is
                    // popped only when it returns false.
                    if(!fragment.setOnKeyDownEvent()){
                        BaseActivity.this.getSupportFragmentManager().popBackStack();
                    }
                }
            }
        });
    }
    public void setMenuContent(){
        if(mSlidingMenu != null){
            mSlidingMenu.showContent();
        }
    }
    /**
     * Follows the same flow as FragmentAdd's version but pins portrait before showing and switches
     * to sensor orientation when the image is tapped. The ID is marked right after show, not on
     * dismissal, so the hint counts as seen however the dialog closes.
     */
    public void showIllustration(int iRes,String strIllId){
        final ReadStoreManager rsm = ReadStoreManager.getInstance(this);
        try{
            if(rsm.getIllustrationStatus(strIllId) == false) {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_NoActionBar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                View vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_illustration, null);
                dialog.setContentView(vDialog);
                ImageView ivIllustration = (ImageView)dialog.findViewById(R.id.ivIllustration);
                ivIllustration.setImageResource(iRes);
                ivIllustration.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                });
                if(dialog.isShowing() == false) {
                    // Locking portrait first means the dialog opens in portrait whatever the
                    // current rotation.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    dialog.show();
                }
                rsm.setIllustrationEnable(strIllId);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
