package com.minezo.yxpkdzz;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
