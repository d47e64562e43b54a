package com.dalriNia.tpms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalriNia.tpms.stub.MemberWebService;
import com.dalriNia.tpms.utility.ReadStoreManager;
import com.dalriNia.tpms.utility.WebServiceDO;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final ReadStoreManager mStore = ReadStoreManager.getInstance(mContext);
    private HttpServer mServer;

    /** Waits for the web service's reply and lets the main thread handle it. */
    static void awaitReply() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("WebServiceConnect")) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void serve(String strPath, String... members) throws Exception {
        mServer = MemberWebService.start(0, members);
        GlobalParams.WEB_SERVICE_URL = "http://127.0.0.1:" + mServer.getAddress().getPort() + strPath;
    }

    /** Starts the app and gives the LoginMode extras of the screens that it opened, in order. */
    private List<String> start() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitReply();
        List<String> opened = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            opened.add(0, intent.getStringExtra("LoginMode"));
        }
        return opened;
    }

    private List<String> dialogMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
        }
        return messages;
    }

    private void storeCar() {
        WebServiceDO.CarDO cars = new WebServiceDO().new CarDO();
        cars.Cars = new ArrayList<>(Arrays.asList(new WebServiceDO().new CarElementDO()));
        mStore.setCarData(cars);
    }

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void unknownMemberShowsItsDialogsAndClearsMemberDataOnly() throws Exception {
        serve("/");
        storeCar();
        assertEquals(Arrays.asList("offline"), start());
        assertEquals(Arrays.asList(mContext.getString(R.string.error_login_fail1),
                mContext.getString(R.string.error_login_fail1_message)), dialogMessages());
        assertNull(mStore.getMemberId());
        assertEquals(1, mStore.getCarData().Cars.size());
    }

    @Test
    public void wrongTokenShowsFailure() throws Exception {
        serve("/", ":secret:me@example.com:1");
        start();
        assertEquals(Arrays.asList(mContext.getString(R.string.error_login_fail0)), dialogMessages());
        assertNull(mStore.getMemberId());
    }

    @Test
    public void unconfirmedEmailSendsValidationAndThenLogsInOnline() throws Exception {
        serve("/", "::me@example.com:0");
        start();
        assertEquals(Arrays.asList(mContext.getString(R.string.error_login_fail2),
                mContext.getString(R.string.error_login_fail2_message)), dialogMessages());
        assertNull(mStore.getMemberId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitReply();

        assertEquals(Arrays.asList("offline", "online"), start());
        assertEquals("", mStore.getMemberId());
        assertEquals("", mStore.getMemberToken());
    }

    @Test
    public void otherResponseCodeToastsItsMessage() throws Exception {
        serve("/old/", "::me@example.com:1");
        start();
        assertEquals("Unknown call /old/LoginByMemberId", ShadowToast.getTextOfLatestToast());
        assertNull(mStore.getMemberId());
    }

    @Test
    public void withoutServerOpensMainAgainOnlyWhenCarsAreStored() throws Exception {
        serve("/");
        mServer.stop(0);
        assertEquals(Arrays.asList("offline"), start());
        storeCar();
        assertEquals(Arrays.asList("offline", null), start());
    }
}
