/*
 * Drives both plug-ins the way a host would, but only prints what happens and asserts nothing. The
 * shared start helper fills in each entry's host fields and then calls onApplicationCreate. The
 * notice entry has to be started before the activity is built, because the dialog is read back as
 * the latest AlertDialog straight after that. The splash part then reuses the same activity, with
 * a fresh container as its content.
 */
package com.hn.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.miad.Splash;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The host's part and no more, for the README's start command: it creates both plug-in entries,
 * starts the game's activity so that the notice shows, confirms it, then shows a splash ad.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * onApplicationCreate reads mInitParams and reports through mInitListener, so both fields must
     * be set before it runs. The miad entry skips the report when no listener is set.
     */
    private static void start(BaseEntry entry, Application app, String params) throws Exception {
        entry.mContext = app;
        entry.mInitParams = new JSONObject(params);
        entry.mInitListener = new BaseEntry.IInitListener() {
            @Override
            public void onSuccess() {
                System.out.println(entry.sdkNm + " " + entry.sdkVer + " init: success");
            }

            @Override
            public void onFail(HNAdError error) {
                System.out.println(entry.sdkNm + " init failed: " + error.getCode() + " " + error.getMessage());
            }
        };
        entry.onApplicationCreate();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With is_show_exit_btn set, the dialog has a visible negative button, whose text is
        // printed below. EntryTest shows that without it, that button is GONE.
        start(new com.hn.union.notice.Entry(), app, "{\"is_show_notice\":true,\"is_show_exit_btn\":true}");
        // The miad entry only stores app_id here and reports success at once; the ad network's SDK
        // is initialised later, on the first adInit.
        start(new com.hn.union.miad.Entry(), app, "{\"app_id\":\"2882303761517\"}");

        // Creating this first activity is what makes the notice callbacks show the dialog over it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This is the LinearLayout built by NoticeController: child 0 is the company TextView and
        // child 1 is the agreement WebView.
        ViewGroup notice = (ViewGroup) shadowOf(dialog).getView();
        System.out.println("title: " + shadowOf(dialog).getTitle());
        System.out.println("company: " + ((TextView) notice.getChildAt(0)).getText());
        // The agreement is read back from the last loadDataWithBaseURL call and turned from HTML
        // into plain text for printing.
        System.out.println("text: " + Html.fromHtml(shadowOf((WebView) notice.getChildAt(1)).getLastLoadDataWithBaseURL().data, Html.FROM_HTML_MODE_LEGACY));
        System.out.println("buttons: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " / " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click reaches the listener through the main looper, so the looper is idled before
        // the dialog's state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("confirmed, notice showing: " + dialog.isShowing());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        IHNAdListener listener = new IHNAdListener() {
            @Override
            public void onAdReady() {
                System.out.println("splash onAdReady");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                System.out.println("splash onAdFailed: " + error.getMessage());
            }

            @Override
            public void onAdShow() {
                System.out.println("splash onAdShow");
            }

            @Override
            public void onAdClick() {
                System.out.println("splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                System.out.println("splash onAdDismissed");
            }
        };
        Splash splash = new Splash();
        splash.load(activity, container, "splash", new JSONObject(), listener);
        // Show is called twice because SplashTest shows that, in portrait, the first show in a
        // process reports a failure and only the second one displays.
        splash.show(activity, container, "splash", new JSONObject(), listener);
        splash.show(activity, container, "splash", new JSONObject(), listener);
        // Child 0 is the ad view, whose click counts as an ad click; child 1 is the skip view.
        container.getChildAt(0).performClick();
        // Running five seconds of looper time lets delayed callbacks, such as the timed dismissal,
        // fire and print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
