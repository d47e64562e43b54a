/*
 * Only a factory; FragmentWheel stores and shows the car through withCar and initialView.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 6.2. */
public class FragmentWheel6_2 extends FragmentWheel {
    public static FragmentWheel6_2 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel6_2(), cdo);
    }
}
