package com.solrolin.tf;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
