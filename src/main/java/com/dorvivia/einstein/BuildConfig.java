package com.dorvivia.einstein;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
