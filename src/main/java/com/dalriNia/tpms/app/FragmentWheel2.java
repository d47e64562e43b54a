/*
 * Only a factory: withCar stores the car, and FragmentWheel does all the showing.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 2. */
public class FragmentWheel2 extends FragmentWheel {
    public static FragmentWheel2 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel2(), cdo);
    }
}
