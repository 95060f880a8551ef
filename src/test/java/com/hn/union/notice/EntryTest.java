/*
 * Tests the notice Entry together with its lifecycle callbacks, NoticeController and NoticeUtils
 * under Robolectric. init builds a fresh Entry on a given context and records what its listener
 * reports; launch runs init on the Application, creates an activity and picks up whatever
 * AlertDialog showed last. Initialisation rewrites the static NoticeConstants texts, and
 * NoticeUtils keeps a static instance, so setUp restores both. Meta-data such as the game main
 * activity or the channel id is injected through the shadow package manager.
 */
package com.hn.union.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    // Initialisation rewrites these in place, so each test starts from the defaults again.
    private static final String TITLE = NoticeConstants.privacyTitle;
    private static final String COMPANY = NoticeConstants.companyName;
    private static final String AGREEMENT = NoticeConstants.agreementHtml;

    /**
     * Gives the meta-data a real class name to point at, so the started intent's component can be
     * checked.
     */
    public static class GameActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds "success" or an error code as an Integer, which is why the element type is Object.
     */
    private final List<Object> results = new ArrayList<>();
    private Entry entry;
    private Activity activity;

    @Before
    public void setUp() {
        NoticeConstants.privacyTitle = TITLE;
        NoticeConstants.companyName = COMPANY;
        NoticeConstants.agreementHtml = AGREEMENT;
        // Dropping the instance makes getInstance open the preferences of this test's Application
        // instead of reusing an earlier test's.
        NoticeUtils.instance = null;
    }

    private void init(Context context, String params) throws Exception {
        entry = new Entry();
        entry.mContext = context;
        entry.mInitParams = new JSONObject(params);
        entry.mInitListener = new BaseEntry.IInitListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail(HNAdError error) {
                results.add(error.getCode());
            }
        };
        entry.onApplicationCreate();
    }

    /**
     * Replaces the whole meta-data Bundle, so only the latest key survives. An Integer is stored
     * with putInt, as a numeric manifest value would be, and shouldShowContact turns it back into
     * a string, e.g. 1070 becomes "1070".
     */
    private void putMetaData(String key, Object value) {
        Bundle metaData = new Bundle();
        if(value instanceof Integer) metaData.putInt(key, (Integer) value);
        else metaData.putString(key, (String) value);
        // Robolectric's package manager serves getApplicationInfo from this package info, so
        // getMetaData sees the new Bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** Initialises the notice on the Application and starts the game's first activity. */
    private AlertDialog launch(String params) throws Exception {
        init(app, params);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // When the launch shows no new dialog, this still returns the previous one, which the
        // only-one test relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a dialog button; the dialog hands the click on through the main looper. */
    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView agreementView(AlertDialog dialog) {
        // Child 1 of the dialog's layout is the agreement WebView.
        return (WebView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
    }

    @Test
    public void initialisationChoosesTextsAndReportsSuccess() throws Exception {
        init(app, "{\"comp_type\":1}");

        assertEquals(List.of("success"), results);
        // The title is built from the app's label with a fixed suffix, and the confirm text
        // defaults to the value asserted below when no confirm_text is given.
        assertEquals(NoticeUtils.getAppName(app) + "-隐私政策", NoticeConstants.privacyTitle);
        assertEquals(NoticeConstants.secondCompanyName, NoticeConstants.companyName);
        // The Robolectric app has no channel meta-data and no listed package suffix, so the
        // contact part (the qq service HTML) is put in front of the agreement.
        assertEquals(NoticeConstants.secondQqServiceHtml + NoticeConstants.secondAgreementHtml, NoticeConstants.agreementHtml);
        assertEquals("同意", Entry.confirmText);
    }

    @Test
    public void noticeShowsOverTheFirstActivityOncePerLaunch() throws Exception {
        AlertDialog dialog = launch("{\"is_show_notice\":true,\"title\":\"T\",\"confirm_text\":\"OK\"}");

        assertTrue(dialog.isShowing());
        assertEquals("T", shadowOf(dialog).getTitle());
        assertEquals(COMPANY, ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText().toString());
        // With no comp_type, the default qq service HTML is put in front of the default agreement.
        assertEquals(NoticeConstants.qqServiceHtml + AGREEMENT, shadowOf(agreementView(dialog)).getLastLoadDataWithBaseURL().data);
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Without is_show_exit_btn the negative button exists but is GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // A second activity in the same launch shows no new dialog, because the callbacks set
        // launched on the first one.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void confirmGoesOnToTheGameMainActivity() throws Exception {
        putMetaData(NoticeConstants.ACTIVITY_GAME_MAIN, GameActivity.class.getName());
        press(launch("{\"is_show_notice\":true}"), AlertDialog.BUTTON_POSITIVE);

        // The meta-data names a class other than the current activity, so confirming starts
        // GameActivity and finishes this activity.
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingHelperJarFailsWith112() throws Exception {
        // A class loader with no parent finds no classes, so every class lookup through this
        // context fails and initialisation reports 112 instead of success.
        init(new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }
        }, "{}");

        assertEquals(List.of(112), results);
    }

    @Test
    public void companyAndTextFollowCompTypeUnlessConfigured() throws Exception {
        init(app, "{}");
        assertEquals(COMPANY, NoticeConstants.companyName);
        assertEquals(NoticeConstants.qqServiceHtml + AGREEMENT, NoticeConstants.agreementHtml);

        init(app, "{\"comp_type\":3}");
        // comp_type 3 uses the studio name and an agreement without any qq service part in front
        // of it.
        assertEquals(NoticeConstants.studioName, NoticeConstants.companyName);
        assertEquals(NoticeConstants.fourthAgreementHtml, NoticeConstants.agreementHtml);

        // sub_title and content replace the company and the agreement text, but the eighth qq
        // service HTML is still put in front of the content.
        init(app, "{\"comp_type\":7,\"sub_title\":\"S\",\"content\":\"C\"}");
        assertEquals("S", NoticeConstants.companyName);
        assertEquals(NoticeConstants.eighthQqServiceHtml + "C", NoticeConstants.agreementHtml);
    }

    @Test
    public void contactPartDependsOnChannelAndPackage() throws Exception {
        // Default package, no channel meta-data: the channel id is not in the list, so the contact
        // part shows.
        assertTrue(NoticeUtils.shouldShowContact(app));
        // This package name ends with the vivo suffix, which hides the contact part.
        assertFalse(NoticeUtils.shouldShowContact(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.game.vivo";
            }
        }));

        putMetaData(NoticeConstants.KEY_IAP_CHANNEL_ID, 1070);
        // Channel 1070 hides the contact part, so the agreement has no secondQqServiceHtml in
        // front of it.
        init(app, "{\"comp_type\":1}");
        assertEquals(NoticeConstants.secondAgreementHtml, NoticeConstants.agreementHtml);
    }

    @Test
    public void onlyOneRemembersTheAgreementAcrossLaunches() throws Exception {
        AlertDialog dialog = launch("{\"is_show_notice\":true,\"is_only_one\":true}");
        // Confirming with is_only_one stores the agreement in SharedPreferences.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // onDestroy drops the NoticeUtils instance, so the next launch reads the agreement back
        // from preferences.
        entry.onDestroy(activity);

        // The next launch: a new entry, and the notice skipped on to the game.
        putMetaData(NoticeConstants.ACTIVITY_GAME_MAIN, GameActivity.class.getName());
        // No new dialog is shown: launch returns the old one, and the game main activity is
        // started instead.
        assertEquals(dialog, launch("{\"is_show_notice\":true,\"is_only_one\":true}"));
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void strictNoticeIgnoresBack() throws Exception {
        AlertDialog dialog = launch("{\"is_show_notice\":true,\"is_strict\":true}");
        // is_strict makes the dialog not cancelable, so back leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // A new entry brings new callbacks with launched unset, so the notice shows again; without
        // is_strict, back closes it.
        dialog = launch("{\"is_show_notice\":true}");
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitClosesAndEndsTheGameOnlyWithExitGame() throws Exception {
        AlertDialog dialog = launch("{\"is_show_notice\":true,\"is_show_exit_btn\":true,\"exit_btn_text\":\"X\",\"is_only_one\":true}");
        assertEquals("X", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Without is_exit_game, the exit button only closes the dialog: nothing is finished, the
        // process is not killed and no agreement is stored, even with is_only_one.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(NoticeUtils.getInstance(app).isAgreed());

        press(launch("{\"is_show_notice\":true,\"is_show_exit_btn\":true,\"is_exit_game\":true}"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void linksOpenInsideOrInTheBrowser() throws Exception {
        String url = "https://www.site-a.example/private.html";
        WebView view = agreementView(launch("{\"is_show_notice\":true}"));
        // With is_link_out off, the client returns false, so the WebView loads the link itself and
        // no intent is sent.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        assertNull(shadowOf(activity).getNextStartedActivity());

        view = agreementView(launch("{\"is_show_notice\":true,\"is_link_out\":true}"));
        // With is_link_out on, the link goes out as an ACTION_VIEW intent carrying the same URL.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void failedLaunchIsLogged() throws Exception {
        // No such class exists, so starting the game main activity fails: the failure is logged
        // under the tag actv and the current activity is not finished.
        putMetaData(NoticeConstants.ACTIVITY_GAME_MAIN, "com.example.NoSuchActivity");
        press(launch("{\"is_show_notice\":true}"), AlertDialog.BUTTON_POSITIVE);

        assertEquals(Entry.launchFailMessage, ShadowLog.getLogsForTag("actv").get(0).msg);
        assertFalse(activity.isFinishing());
    }
}
