/*
 * Tests the miad Splash under Robolectric by recording each listener callback as a string and
 * asserting the order of the calls, the number of views in the container and the CTR counters.
 * Entry.inited and the counters are static, so setUp resets them; otherwise one test's SDK init
 * and counts would carry into the next. setUp also initialises the entry with an app id and puts
 * an empty FrameLayout in as the activity's content, ready for the ad views.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Landscape, so that only the test of the first portrait show meets Splash's process-wide flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SplashTest {
    /**
     * Holds the callbacks in arrival order, e.g. ready, show, click, dismissed.
     */
    private final List<String> calls = new ArrayList<>();
    private final IHNAdListener listener = new IHNAdListener() {
        @Override
        public void onAdReady() {
            calls.add("ready");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            // The error code is kept in the string so that tests can match on an MMAdError code.
            calls.add("failed " + error.getCode() + " " + error.getMessage());
        }

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClick() {
            calls.add("click");
        }

        @Override
        public void onAdDismissed() {
            calls.add("dismissed");
        }
    };
    private final Splash splash = new Splash();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // Without this reset, adInit would skip MMAdSdk.init and report success, so the
        // missing-app-id failure could never be seen.
        Entry.inited = false;
        Arrays.fill(GlobalControlMgr.showCounts, 0);
        Arrays.fill(GlobalControlMgr.clickCounts, 0);
        init("{\"app_id\":\"2882303761517\"}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Sets no listener, which onApplicationCreate allows because it checks for null.
     */
    private void init(String params) throws Exception {
        Entry entry = new Entry();
        entry.mContext = RuntimeEnvironment.getApplication();
        entry.mInitParams = new JSONObject(params);
        entry.onApplicationCreate();
    }

    @Test
    public void splashShowsIsClickedAndDismissed() {
        splash.load(activity, container, "pos", null, listener);
        splash.show(activity, container, "pos", null, listener);
        assertEquals(Arrays.asList("ready", "show"), calls);
        // A displayed splash adds two views: child 0 is the ad and child 1 is the skip view.
        assertEquals(2, container.getChildCount());

        container.getChildAt(0).performClick();
        // Letting the full display time pass ends the ad, which fires dismissed and removes both
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.DISPLAY_TIME));
        assertEquals(Arrays.asList("ready", "show", "click", "dismissed"), calls);
        assertEquals(0, container.getChildCount());
        // One show and one click give a Splash CTR of 1/1 = 1.0 in the log.
        assertEquals(1, GlobalControlMgr.showCounts[GlobalControlMgr.AdTypeCTR.Splash.ordinal()]);
        assertEquals(1, GlobalControlMgr.clickCounts[GlobalControlMgr.AdTypeCTR.Splash.ordinal()]);
    }

    @Test
    public void skipDismissesAtOnce() {
        // Show works without a prior load, so ready never appears in the list.
        splash.show(activity, container, "pos", null, listener);
        container.getChildAt(1).performClick();
        // The idle after the skip checks that the display timer adds no second dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.DISPLAY_TIME));
        assertEquals(Arrays.asList("show", "dismissed"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    @Config(qualifiers = "port")
    public void firstPortraitShowIsSkipped() {
        splash.show(activity, container, "pos", null, listener);
        splash.show(activity, container, "pos", null, listener);
        // The first portrait show fails with this suffix, and the second one displays normally.
        assertTrue(calls.get(0), calls.get(0).endsWith(" first show not"));
        assertEquals("show", calls.get(1));
    }

    @Test
    public void initFailureIsReported() throws Exception {
        // Without app_id, optString leaves appId empty, and inited is still false, so the first
        // show makes MMAdSdk.init fail with ERROR_NO_APP_ID.
        init("{}");
        splash.show(activity, container, "pos", null, listener);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).contains(String.valueOf(MMAdError.ERROR_NO_APP_ID)));
    }

    @Test
    public void adNetworkErrorIsReportedWithItsCode() {
        // With a null container, the SDK's own error code is passed through as the failure code.
        splash.show(activity, null, "pos", null, listener);
        assertTrue(calls.get(0), calls.get(0).startsWith("failed " + MMAdError.ERROR_NO_CONTAINER));
    }
}
