package com.dalriNia.tpms.app;

/**
 * Values shared by the screens: the screen size that HomeActivity measures at start, and the base
 * URL of the member web service (this machine, where the stand-in in stubs/ listens).
 */
public class GlobalParams {
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static String WEB_SERVICE_URL = "http://127.0.0.1:8080/";
}
