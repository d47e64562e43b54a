/*
 * A subclass factory hands a new instance to withCar, which stores the car as JSON in the fragment
 * arguments. When BaseFragment builds the view, initialView parses the car back and fills the one
 * text view. Resume sets the title, and the home icon is left to the activity.
 */
package com.dalriNia.tpms.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriNia.tpms.utility.BaseFragment;
import com.dalriNia.tpms.utility.WebServiceDO;
import com.google.gson.Gson;

/**
 * What the wheel screens share: each shows the car that it was opened with, its number, layout
 * code, front and rear pressure limits and temperatures.
 */
public class FragmentWheel extends BaseFragment {
    /**
     * Generic so that each factory gets its own subclass type back without a cast.
     */
    static <T extends FragmentWheel> T withCar(T fragment, WebServiceDO.CarElementDO cdo) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_CAR", new Gson().toJson(cdo));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentResume() {
        mActivity.setCustomActionBarTitle(R.string.wheel_title);
    }

    @Override
    protected boolean onFragmentKeyDown() {
        // False lets the activity go back to the screen under this one; AddCarTest returns to
        // FragmentAdd this way.
        return false;
    }

    @Override
    protected View onCreatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wheel, null);
    }

    @Override
    protected void initialView(View vParent) {
        // Needs the arguments written by withCar. For example, car 1 of layout 6.1 with limits 690
        // and 1034 at 100° shows "Car 1\nLayout 6.1\nFront 690–1034, 100°\nRear 690–1034, 100°".
        WebServiceDO.CarElementDO cdo = new Gson().fromJson(getArguments().getString("BUNDLE_CAR"),
                WebServiceDO.CarElementDO.class);
        ((TextView) vParent.findViewById(R.id.tvCar)).setText(getString(R.string.wheel_info,
                cdo.DeviceId, cdo.CarType, cdo.FrontTireMinPressure, cdo.FrontTireMaxPressure,
                cdo.FrontTemperature, cdo.RearTireMinPressure, cdo.RearTireMaxPressure,
                cdo.RearTemperature));
    }
}
