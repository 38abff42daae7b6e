/*
 * getChannelType returns CHANNEL_TYPE every time, so tests expect "9999".
 */
package com.quicksdk;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public class Extend {
    /** The stand-in's own channel type; a real channel has its own number. */
    static final int CHANNEL_TYPE = 9999;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
