package com.dalsaria.haqu;

public final class BuildConfig {
    public static final Boolean DEBUG = Boolean.parseBoolean("false");
}
