/*
 * Just a factory: the given car goes through withCar, and FragmentWheel shows it.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 4. */
public class FragmentWheel4 extends FragmentWheel {
    public static FragmentWheel4 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel4(), cdo);
    }
}
