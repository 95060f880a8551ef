package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

/**
 * Splash-ad adapter entry. onApplicationCreate reads the ad network's app id and the isTop switch
 * from mInitParams; adInit initialises the ad network's SDK with that app id once per process.
 */
public class Entry extends BaseEntry {
    static final String KEY_APP_ID = "app_id";
    static final String KEY_IS_TOP = "is_top";

    /**
     * Turns the host's Ut.v... reports on.
     */
    static boolean isTop;
    static String appId;
    static boolean inited;

    public Entry() {
        sdkNm = "miad";
        sdkVer = "1.8.3";
        sdkPermission = new String[0];
    }

    public interface IAdInitListener {
        void onSuccess();

        void onFailed(String reason);
    }

    @Override
    public void onApplicationCreate() {
        // A missing app_id key gives an empty string rather than null; adInit passes it to the SDK
        // as it is.
        appId = mInitParams.optString(KEY_APP_ID);
        isTop = mInitParams.optBoolean(KEY_IS_TOP, false);
        // The listener may be unset: SplashTest creates entries without one.
        if(mInitListener != null){
            mInitListener.onSuccess();
        }
    }

    /**
     * Calls back at once once an earlier init succeeded. inited is set only on success, so after a
     * failure the next call tries the ad network's init again. listener must not be null.
     */
    static void adInit(Activity activity, final IAdInitListener listener) {
        if(inited){
            listener.onSuccess();
            return;
        }
        MMAdSdk.init(activity.getApplicationContext(), appId, new MMAdSdk.InitListener() {
            @Override
            public void onSuccess() {
                // Set before the listener runs, so an adInit started from inside the callback
                // returns straight away.
                inited = true;
                listener.onSuccess();
            }

            @Override
            public void onFailed(MMAdError error) {
                listener.onFailed(error.toString());
            }
        });
    }
}
