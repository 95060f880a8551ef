/*
 * Configures a privacy-notice module at application start from the init JSON. onApplicationCreate
 * first checks that a helper class can be loaded. It then fills package-visible static fields and
 * NoticeConstants strings: the title, the company name, the agreement HTML with an optional
 * contact line, the button texts and the flags. These statics are valid only after it has run.
 * When the context is an Application, it then registers NoticeLifecycleCallbacks, built from this
 * instance, to follow activity events; most per-activity hooks here are empty.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;

public class Entry extends BaseEntry {

    /**
     * Identifies the module to BaseEntry by name and version and declares no permissions.
     */
    public Entry() {
        sdkNm = NoticeConstants.SDK_NAME;
        sdkVer = NoticeConstants.SDK_VERSION;
        sdkPermission = NoticeConstants.EMPTY_ARRAY;
    }

    private static final int defaultFlag = 1;
    static boolean showNotice = false;
    static boolean exitGame = false;
    static boolean onlyOne = false;
    private static final long defaultDelay = 100L;

    static String launchFailMessage = "启动游戏主界面失败...";
    private static boolean defaultEnabled = true;


    static String exitButtonText;
    static boolean isLinkOut;
    static boolean isStrict;

    static String confirmText;
    static boolean showExitButton;
    static boolean unusedFlagJ;
    static String unusedTextO;

    private static int compType;

    NoticeController controller;

    @Override
    public void onApplicationCreate() {
        // Without the helper class, error 112 is reported and no settings are read or callbacks
        // registered.
        if(Ut.getCls(mContext.getClassLoader(),NoticeConstants.UTIL_CLASS_NAME)==null){
            if(mInitListener!=null) mInitListener.onFail(new HNAdError(112,NoticeConstants.MISSING_JAR_MESSAGE));
            return;
        }


        compType = mInitParams.optInt(NoticeConstants.KEY_COMP_TYPE,NoticeConstants.COMP_TYPE_0);

        // The app name is prefixed to the default title; a non-empty title in the config then
        // replaces the result entirely.
        NoticeConstants.privacyTitle = NoticeUtils.getAppName(mContext) + NoticeConstants.privacyTitle;

        showNotice = mInitParams.optBoolean(NoticeConstants.KEY_SHOW_NOTICE, false);
        exitGame = mInitParams.optBoolean(NoticeConstants.KEY_EXIT_GAME, false);
        onlyOne = mInitParams.optBoolean(NoticeConstants.KEY_ONLY_ONE, false);

        // Assign Strings
        NoticeConstants.privacyTitle = TextUtils.isEmpty(mInitParams.optString(NoticeConstants.KEY_TITLE)) ? NoticeConstants.privacyTitle : mInitParams.optString(NoticeConstants.KEY_TITLE);
        boolean showContact = NoticeUtils.shouldShowContact(mContext);
        String temp = mInitParams.optString(NoticeConstants.KEY_SUB_TITLE);
        // A non-empty sub_title wins; otherwise the company predicates are tested in the order
        // second, third, fourth, fifth, sixth, eighth, seventh, falling back to the default name.
        // The contact and agreement chains test fourth before third, so a type should match one
        // predicate for all three choices to agree.
        NoticeConstants.companyName = TextUtils.isEmpty(temp) ? (NoticeUtils.isSecondCompany(compType)?NoticeConstants.secondCompanyName : NoticeUtils.isThirdCompany(compType)?NoticeConstants.thirdCompanyName : NoticeUtils.isFourthCompany(compType)?NoticeConstants.studioName : NoticeUtils.isFifthCompany(compType)?NoticeConstants.fifthCompanyName : NoticeUtils.isSixthCompany(compType)?NoticeConstants.sixthCompanyName : NoticeUtils.isEighthCompany(compType)?NoticeConstants.eighthCompanyName : NoticeUtils.isSeventhCompany(compType)? NoticeConstants.seventhCompanyName : NoticeConstants.companyName): temp;
        // The fourth type gets an empty contact and the fifth a bare email address instead of a
        // templated paragraph.
        String contact = NoticeUtils.isSecondCompany(compType)?NoticeConstants.secondQqServiceHtml : NoticeUtils.isFourthCompany(compType)?NoticeConstants.emptyString : NoticeUtils.isThirdCompany(compType)?NoticeConstants.thirdQqServiceHtml : NoticeUtils.isFifthCompany(compType)?NoticeConstants.supportEmail : NoticeUtils.isSixthCompany(compType)?NoticeConstants.sixthQqServiceHtml: NoticeUtils.isEighthCompany(compType)?NoticeConstants.eighthQqServiceHtml : NoticeUtils.isSeventhCompany(compType)?NoticeConstants.seventhQqServiceHtml : NoticeConstants.qqServiceHtml;
        // The default agreementHtml is read here before being overwritten below, so this line must
        // stay above that assignment.
        String agreement = NoticeUtils.isSecondCompany(compType)?NoticeConstants.secondAgreementHtml : NoticeUtils.isFourthCompany(compType)?NoticeConstants.fourthAgreementHtml : NoticeUtils.isThirdCompany(compType)?NoticeConstants.thirdAgreementHtml : NoticeUtils.isFifthCompany(compType)?NoticeConstants.fifthAgreementHtml : NoticeUtils.isSixthCompany(compType)?NoticeConstants.sixthAgreementHtml : NoticeUtils.isEighthCompany(compType)?NoticeConstants.eighthAgreementHtml : NoticeUtils.isSeventhCompany(compType)?NoticeConstants.seventhAgreementHtml : NoticeConstants.agreementHtml;
        // Non-empty content replaces the company agreement but still gets the contact prefix; with
        // empty content, showContact true and no predicate matching, the result is qqServiceHtml
        // followed by the default agreementHtml.
        String content = mInitParams.optString(NoticeConstants.KEY_CONTENT);
        // contact info goes in front of the configured or default content when enabled
        NoticeConstants.agreementHtml = TextUtils.isEmpty(content) ?
                (showContact ?
                        contact + agreement
                        :
                        agreement)
                :
                (showContact ? contact + content : content);

        temp = mInitParams.optString(NoticeConstants.KEY_CONFIRM_TEXT);
        confirmText = TextUtils.isEmpty(temp) ? NoticeConstants.confirmButtonText : temp;

        // Missing boolean keys here and below read as false.
        showExitButton = mInitParams.optBoolean(NoticeConstants.KEY_SHOW_EXIT_BUTTON);

        temp = mInitParams.optString(NoticeConstants.KEY_EXIT_BUTTON_TEXT);
        exitButtonText = TextUtils.isEmpty(temp) ? NoticeConstants.cancelButtonText : temp;

        isLinkOut = mInitParams.optBoolean(NoticeConstants.KEY_LINK_OUT);
        isStrict = mInitParams.optBoolean(NoticeConstants.KEY_STRICT);

        // Success is reported before callbacks are registered, so a listener reacting to it runs
        // before activity events are tracked.
        if(mInitListener != null){
            mInitListener.onSuccess();
        }

        // Lifecycle tracking needs an Application context; any other context skips registration
        // silently.
        if(mContext instanceof Application){
            ((Application)mContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStart(Activity mActivity) {

    }

    @Override
    public void onRestart(Activity mActivity) {

    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity mActivity, Configuration newConfig) {

    }

    @Override
    public void onActivityCreate(Activity mActivity) {
    }

    @Override
    public void onResume(Activity mActivity) {
    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause(Activity mActivity) {
    }

    @Override
    public void onStop(Activity mActivity) {
    }

    @Override
    public void onDestroy(Activity mActivity) {
        // Clears the NoticeUtils static instance whenever any activity passed in is destroyed.
        NoticeUtils.instance = null;
    }

    /**
     * Loads the named activity class through the current activity's class loader, starts it and
     * finishes the current one. Any exception, such as an unknown class or an undeclared activity,
     * is only logged, and the current activity stays open because finish is never reached.
     */
    static void startActivityByName(Activity mActivity, String name){
        try{
            Intent intent = new Intent(mActivity.getApplicationContext(), Class.forName(name, true, mActivity.getClassLoader()));
            mActivity.startActivity(intent);
            mActivity.finish();
        }catch (Exception e){
            Log.e("actv", launchFailMessage);
        }
    }

    /**
     * Created with the instance field initialisers, so it exists before onApplicationCreate
     * registers it.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new NoticeLifecycleCallbacks(this);
}
