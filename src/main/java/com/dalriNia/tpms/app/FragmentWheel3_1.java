/*
 * A factory alone: withCar puts the car into the arguments that FragmentWheel reads back.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 3.1. */
public class FragmentWheel3_1 extends FragmentWheel {
    public static FragmentWheel3_1 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel3_1(), cdo);
    }
}
