/*
 * Lets the user pick a wheel layout for a new vehicle. initialView reads the car number passed in
 * through getInstance's arguments and binds seven layout buttons. Each click builds a CarElementDO
 * through buildWheelDO, which also adds it to the host's car list, then opens the matching wheel
 * fragment with that object and offers an illustration dialog. showIllustration asks
 * ReadStoreManager whether a fixed ID has been seen and records it after showing. The title,
 * portrait lock and hidden speed display are set both when the view is first built and on every
 * resume.
 */
package com.dalriNia.tpms.app;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalriNia.tpms.utility.BaseFragment;
import com.dalriNia.tpms.utility.ReadStoreManager;
import com.dalriNia.tpms.utility.WebServiceDO;

import java.util.UUID;

public class FragmentAdd extends BaseFragment {
    /**
     * The number is stored under BUNDLE_CAR_NUM so that initialView can read it back, including
     * after the framework recreates the fragment from its arguments.
     */
    public static FragmentAdd getInstance(String strCarAutoNum){
        FragmentAdd fragment =new FragmentAdd();

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CAR_NUM", strCarAutoNum);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onFragmentResume() {
        // Reapplies the title, portrait lock and hidden speed display each time this screen comes
        // back to the front.
        mActivity.setCustomActionBarTitle(R.string.add_title);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.setActionBarSpeedEnable(false);
    }

    @Override
    protected boolean onFragmentKeyDown() {
        return false;
    }

    @Override
    protected View onCreatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vParent = inflater.inflate(R.layout.fragment_add_car, null);
        return vParent;
    }

    @Override
    protected void initialView(View vParent) {
        // Without arguments strCarNum stays null, and every CarElementDO built here then gets a
        // null DeviceId.
        if(getArguments() != null){
            strCarNum = getArguments().getString("BUNDLE_CAR_NUM");
        }

        vParent.findViewById(R.id.btnWheel3_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type code follows the button, so btnWheel3_1 gives 3.1. The new car is added
                // to the host's list at click time, before its wheel screen opens.
                FragmentWheel3_1 fragment = FragmentWheel3_1.getInstance(buildWheelDO(3.1,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                // All seven buttons share this illustration ID, so one stored status decides
                // whether the hint appears, whichever layout is picked.
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel2 fragment = FragmentWheel2.getInstance(buildWheelDO(2,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel4 fragment = FragmentWheel4.getInstance(buildWheelDO(4,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel3_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel3_2 fragment = FragmentWheel3_2.getInstance(buildWheelDO(3.2,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel6_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel6_1 fragment = FragmentWheel6_1.getInstance(buildWheelDO(6.1,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel6_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel6_2 fragment = FragmentWheel6_2.getInstance(buildWheelDO(6.2,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        vParent.findViewById(R.id.btnWheel38).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentWheel38 fragment = FragmentWheel38.getInstance(buildWheelDO(38,strCarNum));
                mActivity.gotoSubmainFragment(fragment);
                showIllustration(R.drawable.illustration_2,"f8fadf9a-3d5d-4876-92f9-8cd89a1894e0");
            }
        });

        mActivity.setCustomActionBarOther(null);
        mActivity.setCustomActionBarTitle(R.string.add_title);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The hint for this screen uses its own ID, separate from the one used after a layout is
        // chosen.
        showIllustration(R.drawable.illustration_1,"f8180c83-3ee8-4e73-982c-1c85e4393990");
        mActivity.setActionBarSpeedEnable(false);
    }
    public String strCarNum = null;
    /**
     * Each call draws a fresh random CarId, so two clicks on the same button add two distinct
     * cars. Only types above 4 get preset limits: 6.1, 6.2 and 38 receive max 1034, min 690 and
     * temperature 100 on both axles. Types 2, 3.1, 3.2 and 4 keep whatever defaults CarElementDO
     * has.
     */
    private WebServiceDO.CarElementDO buildWheelDO(double dWheelType,String strCarName){
        // CarElementDO is an inner class, so a WebServiceDO instance is created only to act as its
        // enclosing object.
        WebServiceDO.CarElementDO cdoNew = (new WebServiceDO()).new CarElementDO();

        cdoNew.DeviceId = strCarName;
        cdoNew.CarId = String.valueOf(UUID.randomUUID());
        cdoNew.CarType = dWheelType;
        if(dWheelType > 4){
            cdoNew.FrontTireMaxPressure = 1034.0f;
            cdoNew.FrontTireMinPressure = 690.0f;
            cdoNew.FrontTemperature = 100;
            cdoNew.RearTireMaxPressure = 1034.0f;
            cdoNew.RearTireMinPressure = 690.0f;
            cdoNew.RearTemperature = 100;
        }
        mActivity.addCarToList(cdoNew);
        return cdoNew;
    }

    /**
     * Unlike the host activity's version, this one leaves screen orientation alone. Tapping the
     * image dismisses the dialog. The ID is recorded only after show returns, because any
     * exception jumps to the catch and skips setIllustrationEnable.
     */
    public void showIllustration(int iRes,String strIllId){
        final ReadStoreManager rsm = ReadStoreManager.getInstance(mActivity);
        try{
            if(rsm.getIllustrationStatus(strIllId) == false) {
                // A full-screen theme without an action bar, plus a transparent window background,
                // means only the illustration image is drawn over the current screen.
                final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Holo_Light_NoActionBar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View vDialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_illustration, null);
                dialog.setContentView(vDialog);
                ImageView ivIllustration = (ImageView)dialog.findViewById(R.id.ivIllustration);
                ivIllustration.setImageResource(iRes);
                ivIllustration.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                if(dialog.isShowing() == false) {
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
