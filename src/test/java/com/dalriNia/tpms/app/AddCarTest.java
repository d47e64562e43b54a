/*
 * Checks with Robolectric that the wheel buttons of the add screen store cars with rising numbers
 * and show them on the wheel screen, and that a fresh MainActivity counts the stored cars.
 */
package com.dalriNia.tpms.app;

import static com.dalriNia.tpms.app.StartTest.clickHome;
import static com.dalriNia.tpms.app.StartTest.clickMenuItem;
import static com.dalriNia.tpms.app.StartTest.content;
import static com.dalriNia.tpms.app.StartTest.illustrations;
import static com.dalriNia.tpms.app.StartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalriNia.tpms.utility.ReadStoreManager;
import com.dalriNia.tpms.utility.WebServiceDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {
    /**
     * Idles the main looper so that the fragment change from the click has run before tvCar is
     * read.
     */
    private static String tapWheel(MainActivity main, int iButton) {
        main.findViewById(iButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(R.id.tvCar)).getText().toString();
    }

    @Test
    public void wheelButtonsStoreNumberedCarsAndShowThem() {
        MainActivity main = startMain(new Intent());
        assertEquals("Car 1\nLayout 6.1\nFront 690–1034, 100°\nRear 690–1034, 100°",
                tapWheel(main, R.id.btnWheel6_1));
        assertTrue(content(main) instanceof FragmentWheel6_1);

        // From the wheel screen, home goes back to FragmentAdd; the next click opens the menu.
        clickHome(main);
        assertTrue(content(main) instanceof FragmentAdd);
        clickHome(main);
        // Row 0 builds FragmentAdd for car 2, since one car is stored.
        clickMenuItem(main, 0);
        assertEquals("Car 2\nLayout 2.0\nFront 0–0, 0°\nRear 0–0, 0°", tapWheel(main, R.id.btnWheel2));
        assertTrue(content(main) instanceof FragmentWheel2);
        assertEquals(Arrays.asList(R.drawable.illustration_1, R.drawable.illustration_2,
                R.drawable.illustration_3), illustrations());

        List<WebServiceDO.CarElementDO> cars = ReadStoreManager.getInstance(main).getCarData().Cars;
        assertEquals(2, cars.size());
        assertEquals("1", cars.get(0).DeviceId);
        // Delta 0: the stored double must equal 6.1 exactly after the JSON round trip.
        assertEquals(6.1, cars.get(0).CarType, 0);
        assertEquals(690f, cars.get(0).FrontTireMinPressure, 0);
        assertEquals("2", cars.get(1).DeviceId);
        assertEquals(0f, cars.get(1).RearTireMaxPressure, 0);

        // Two stored cars plus one gives "3" on the new start screen.
        MainActivity again = startMain(new Intent());
        assertEquals("3", ((FragmentAdd) content(again)).strCarNum);
    }
}
