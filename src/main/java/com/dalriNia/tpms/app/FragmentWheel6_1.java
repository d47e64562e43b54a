/*
 * A factory only; AddCarTest expects this screen after the 6.1 wheel button stores car 1.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 6.1. */
public class FragmentWheel6_1 extends FragmentWheel {
    public static FragmentWheel6_1 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel6_1(), cdo);
    }
}
