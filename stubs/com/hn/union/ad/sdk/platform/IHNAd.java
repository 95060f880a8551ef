package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Stand-in for the host SDK's ad interface, which an adapter implements and the host calls.
 */
public interface IHNAd {
    void load(Activity activity, ViewGroup viewGroup, String posId, JSONObject jsonObject, IHNAdListener listener);

    boolean isReady();

    void show(Activity activity, ViewGroup containner, String posId, JSONObject param, IHNAdListener adListener);

    void entryAdScenario(String scene);

    void setVisibility(boolean visibility);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onResume(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration config);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
