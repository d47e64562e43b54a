package com.dalriNia.tpms.app;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
