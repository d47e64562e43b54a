/*
 * Starts HomeActivity against MemberWebService on a free local port. It then checks which
 * MainActivity starts follow, that no dialog shows, and which member id is left stored.
 */
package com.dalriNia.tpms.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalriNia.tpms.stub.MemberWebService;
import com.dalriNia.tpms.utility.ReadStoreManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final ReadStoreManager mStore = ReadStoreManager.getInstance(mContext);
    private HttpServer mServer;

    /** Waits for the web service's reply and lets the main thread handle it. */
    private static void awaitReply() throws InterruptedException {
        // Threads are matched by the name that WebServiceConnect.post gives them. Each join waits
        // at most 5 seconds, and a thread that has already ended is not listed.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("WebServiceConnect")) {
                thread.join(5000);
            }
        }
        // Runs the Handler messages that the request thread posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and gives the LoginMode extras of the screens that it opened, in order. */
    private List<String> start() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        awaitReply();
        List<String> opened = new ArrayList<>();
        // Drains every started intent until none is left, checking that each one targets
        // MainActivity.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            opened.add(0, intent.getStringExtra("LoginMode"));
        }
        return opened;
    }

    /**
     * Stops the server after each test, which frees its port.
     */
    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void startSendsNoLoginWithTheEmptiedMemberData() throws Exception {
        // Port 0 lets the system pick a free port; no members are given.
        mServer = MemberWebService.start(0);
        // Points the app's static base URL at that port.
        GlobalParams.WEB_SERVICE_URL = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        assertEquals(Arrays.asList("offline"), start());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("", mStore.getMemberId());
    }
}
