package com.misatia.puzzle.we.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
