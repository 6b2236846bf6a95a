package com.cynovan.maxplayer;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
