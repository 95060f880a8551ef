package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad network SDK's splash ad. load() puts a placeholder into the splash
 * container: a blue block with the word AD, and a grey skip control. A tap on the block is a
 * click, the skip control skips, and the ad is dismissed when its display time ends.
 */
public class MMAdSplash {
    public static final long DISPLAY_TIME = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This stub ignores the activity and position id, whereas the real splash uses the position id
     * to request its ad.
     */
    public MMAdSplash(Activity activity, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        ViewGroup container = config.getSplashContainer();
        if (container == null) {
            listener.onError(new MMAdError(MMAdError.ERROR_NO_CONTAINER, "no splash container"));
            return;
        }
        Activity activity = config.getSplashActivity();
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        };

        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF1565C0);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0xFF424242);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(dismiss);
                listener.onAdSkip();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(config.imageWidth, config.imageHeight));
        container.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
        handler.postDelayed(dismiss, DISPLAY_TIME);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
