package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the host SDK's ad listener, through which an adapter reports to the game.
 */
public interface IHNAdListener {
    void onAdReady();

    void onAdFailed(HNAdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();
}
