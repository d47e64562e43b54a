package com.dalriNia.tpms.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalriNia.tpms.utility.ReadStoreManager;
import com.dalriNia.tpms.utility.WebServiceDO;
import com.jeremyfeinstein.slidingmenu.example.BaseActivity;

import java.util.ArrayList;

/**
 * Main screen: the content frame under the custom action bar, with the menu behind it. The menu
 * shows the login mode that HomeActivity passed; a fresh start shows FragmentAdd for the next car.
 */
public class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((MenuListFragment) mMenuFrag).SetMode(getIntent().getStringExtra("LoginMode"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContent, FragmentAdd.getInstance(getNextCarNum())).commit();
        }
    }

    /** The number of the next car: the count of stored cars plus one. */
    String getNextCarNum() {
        WebServiceDO.CarDO cdo = ReadStoreManager.getInstance(this).getCarData();
        return String.valueOf(cdo == null ? 1 : cdo.Cars.size() + 1);
    }

    /** Shows a screen over the current one; the home icon goes back to it. */
    public void gotoSubmainFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment)
                .addToBackStack(null).commit();
    }

    public void addCarToList(WebServiceDO.CarElementDO cdo) {
        ReadStoreManager rsm = ReadStoreManager.getInstance(this);
        WebServiceDO.CarDO cars = rsm.getCarData();
        if (cars == null) {
            cars = new WebServiceDO().new CarDO();
            cars.Cars = new ArrayList<WebServiceDO.CarElementDO>();
        }
        cars.Cars.add(cdo);
        rsm.setCarData(cars);
    }

    public void setActionBarSpeedEnable(boolean isEnable) {
        View tvSpeed = getActionBar().getCustomView().findViewById(R.id.tvSpeed);
        tvSpeed.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }
}
