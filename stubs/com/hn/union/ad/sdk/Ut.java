/*
 * Static helpers: a class lookup that returns null when the class is absent, a landscape check,
 * and report methods that here only write info logs.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Stand-in for the host SDK's utilities. The v... methods are the host's reports, which this
 * stand-in only logs.
 */
public class Ut {
    private static final String TAG = "HNAd";

    public static Class<?> getCls(ClassLoader classLoader, String name) {
        try {
            return Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean isScreenOriatationLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void logI(String message) {
        Log.i(TAG, message);
    }

    public static void vShow(Activity activity, String sdkNm, String sdkVer, String adType, String posId) {
        logI("vShow " + sdkNm + " " + sdkVer + " " + adType + " " + posId);
    }

    public static void vOnShow(String posId) {
        logI("vOnShow " + posId);
    }

    public static void vOnClick(String posId) {
        logI("vOnClick " + posId);
    }

    public static void vOnClose(String posId) {
        logI("vOnClose " + posId);
    }

    public static void vOnFail(String posId) {
        logI("vOnFail " + posId);
    }
}
