/*
 * Only a factory; FragmentWheel keeps the car in the arguments and shows it unchanged.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 3.2. */
public class FragmentWheel3_2 extends FragmentWheel {
    public static FragmentWheel3_2 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel3_2(), cdo);
    }
}
