package com.instamojo.android;

/**
 * Stand-in for the Instamojo payment SDK's settings: the payment service can't be reached here,
 * so these only keep what the app sets.
 */
public class Instamojo {
    private static String baseUrl;
    private static int logLevel;

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
