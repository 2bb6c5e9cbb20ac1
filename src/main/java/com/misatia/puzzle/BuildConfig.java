package com.misatia.puzzle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
