package com.evvetec;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
