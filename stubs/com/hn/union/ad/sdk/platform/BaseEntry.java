/*
 * Fields the host fills in before onApplicationCreate, one abstract hook, and lifecycle hooks with
 * empty bodies here, so a plug-in overrides only what it needs.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * Stand-in for the host SDK's plug-in entry. The host creates the entry, sets the fields below and
 * calls the lifecycle methods; a plug-in overrides the ones it needs.
 */
public abstract class BaseEntry {
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;
    public Context mContext;
    public JSONObject mInitParams;
    public IInitListener mInitListener;

    public interface IInitListener {
        void onSuccess();

        void onFail(HNAdError error);
    }

    public abstract void onApplicationCreate();

    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }

    public void onApplicationLowMemory(Context context) {
    }

    public void onApplicationTerminate(Context context) {
    }

    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart(Activity mActivity) {
    }

    public void onRestart(Activity mActivity) {
    }

    public void onNewIntent(Activity mActivity, Intent intent) {
    }

    public void onConfigurationChanged(Activity mActivity, Configuration newConfig) {
    }

    public void onActivityCreate(Activity mActivity) {
    }

    public void onResume(Activity mActivity) {
    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
    }

    public void onPause(Activity mActivity) {
    }

    public void onStop(Activity mActivity) {
    }

    public void onDestroy(Activity mActivity) {
    }
}
