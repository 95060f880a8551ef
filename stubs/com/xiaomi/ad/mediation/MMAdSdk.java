package com.xiaomi.ad.mediation;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad network SDK's initialisation. It needs an app id and serves no real ads.
 */
public class MMAdSdk {

    public interface InitListener {
        void onSuccess();

        void onFailed(MMAdError error);
    }

    public static void init(Context context, String appId, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(new MMAdError(MMAdError.ERROR_NO_APP_ID, "app id is empty"));
            return;
        }
        listener.onSuccess();
    }
}
