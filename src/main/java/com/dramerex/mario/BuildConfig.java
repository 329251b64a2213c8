package com.dramerex.mario;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
