/*
 * Adds nothing but a factory; the shared FragmentWheel code stores and shows the given car.
 */
package com.dalriNia.tpms.app;

import com.dalriNia.tpms.utility.WebServiceDO;

/** Wheel screen of layout 38. */
public class FragmentWheel38 extends FragmentWheel {
    public static FragmentWheel38 getInstance(WebServiceDO.CarElementDO cdo) {
        return withCar(new FragmentWheel38(), cdo);
    }
}
