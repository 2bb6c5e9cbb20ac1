package com.misatia.puzzle.we;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
