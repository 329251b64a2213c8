package com.talvedor.andengineGL1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
