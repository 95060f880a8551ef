/*
 * Shows a full-screen splash ad through the Xiaomi mediation SDK's MMAdSplash and passes its
 * events on to an IHNAdListener. Because load and isReady report readiness at once, all the real
 * work happens in show. It clears the container, stores the position id and parameters in statics,
 * waits for Entry.adInit, then builds an MMAdSplash with a screen-sized MMAdConfig. The SDK
 * callbacks clear the container on the UI thread, forward skip, error, show, click and dismiss to
 * the listener, and record shows and clicks with GlobalControlMgr.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash implements IHNAd {
    private MMAdSplash mMMAdSplash;
    /**
     * Process-wide flag that stays false until a portrait show has been skipped, so only one
     * splash per process is suppressed; landscape shows leave it false.
     */
    private static boolean firstNoShow;
    /**
     * Overwritten by every show; the SDK callbacks read this static rather than the captured
     * posId, so they report whichever id the latest show stored.
     */
    public static String mPosId;
    public static JSONObject mShowParam;

    @Override
    public void load(Activity activity, ViewGroup viewGroup, String posId, JSONObject jsonObject, IHNAdListener listener) {
        if(listener!=null){
            listener.onAdReady();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show(final Activity activity, final ViewGroup containner, final String posId,
                     JSONObject param, final IHNAdListener adListener) {
        // Cleared first so a previous splash's views never stay beneath the new one; a null
        // container is tolerated and still handed to the SDK config.
        if(containner != null){
            containner.removeAllViews();
        }

        mPosId = posId;
        mShowParam = param;

        // The ad SDK must be initialised before an MMAdSplash is built, so everything else runs
        // from this callback.
        Entry.adInit(activity, new Entry.IAdInitListener() {
            @Override
            public void onSuccess() {
                // First-show rule, traced: portrait then portrait means the first call fails with
                // "first show not" and the second shows; landscape first means it shows and the
                // flag stays false, so a later portrait call is still skipped once.
                if(!firstNoShow){
                    if(!Ut.isScreenOriatationLandscape(activity)){
                        Ut.logI("首次开屏不展示。");
                        firstNoShow = true;
                        adListener.onAdFailed(new HNAdError("first show not"));
                        return;
                    }
                }

                // The show request is reported with the platform tag and version only when the
                // miad Entry's isTop flag is set, and the same flag gates every report below.
                if(Entry.isTop){Ut.vShow(activity, "miad", "1.8.3",
                        GlobalControlMgr.AdTypeCTR.Splash.name(), posId);}

                mMMAdSplash = new MMAdSplash(activity, posId);
                // onCreate runs before load on a fresh object made for each successful show.
                mMMAdSplash.onCreate();

                Resources resources = activity.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();

                MMAdConfig mMAdConfig = new MMAdConfig();
                mMAdConfig.supportDeeplink = true;
                // The requested image equals the full display in pixels, e.g. 1080 by 2340 on such
                // a screen, and the SDK gives up after 4000 ms.
                mMAdConfig.imageHeight = dm.heightPixels;
                mMAdConfig.imageWidth = dm.widthPixels;
                mMAdConfig.splashAdTimeOut = 4000;
                mMAdConfig.setSplashActivity(activity);
                mMAdConfig.setSplashContainer(containner);
                mMMAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {

                    @Override
                    public void onAdSkip() {
                        // Removal is posted to the UI thread, so the listener may hear of the skip
                        // before the container is actually emptied.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(containner != null){
                                    containner.removeAllViews();
                                }
                            }
                        });
                        if(Entry.isTop){Ut.vOnClose(mPosId);}
                        if(adListener != null){
                            adListener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onError(MMAdError mmAdError) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(containner != null){
                                    containner.removeAllViews();
                                }
                            }
                        });
                        if(adListener != null){
                            // The SDK error code and its text carry over into the HNAdError;
                            // unlike skip and dismiss, no close report is sent.
                            adListener.onAdFailed(new HNAdError(mmAdError.errorCode,
                                    mmAdError.toString()));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (Entry.isTop) Ut.vOnShow(mPosId);
                        if (adListener != null) adListener.onAdShow();
                        // A show is recorded with false here and a click with true in onAdClicked,
                        // feeding the splash counters GlobalControlMgr keeps.
                        GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Splash,
                                false);
                    }

                    @Override
                    public void onAdClicked() {
                        if (Entry.isTop) Ut.vOnClick(mPosId);
                        if (adListener != null) adListener.onAdClick();
                        GlobalControlMgr.setDataForCTR(GlobalControlMgr.AdTypeCTR.Splash,
                                true);
                    }

                    @Override
                    public void onAdDismissed() {
                        if (Entry.isTop) Ut.vOnClose(mPosId);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(containner != null){
                                    containner.removeAllViews();
                                }
                            }
                        });
                        if (adListener != null) adListener.onAdDismissed();
                    }
                });
            }

            @Override
            public void onFailed(String reason) {
                // The failure report uses mPosId, which was stored just before adInit was called.
                if (Entry.isTop) Ut.vOnFail(mPosId);
                if (adListener != null){
                    adListener.onAdFailed(new HNAdError(reason));
                }
            }
        });
    }

    /**
     * Scenario, visibility and every lifecycle hook below do nothing, so the MMAdSplash is neither
     * paused nor destroyed here.
     */
    @Override
    public void entryAdScenario(String scene) {

    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
