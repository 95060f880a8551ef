package com.hn.union.notice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;

/**
 * Helpers for the notice. The instance holds what is kept across launches (the remembered
 * agreement); Entry.onDestroy drops it and getInstance makes it again.
 */
public class NoticeUtils {
    private static final String KEY_AGREED = "agreed";

    /**
     * Not final, so Entry.onDestroy and the tests can set it to null and force a fresh instance.
     */
    static NoticeUtils instance;

    private final SharedPreferences preferences;

    private NoticeUtils(Context context) {
        preferences = context.getSharedPreferences(NoticeConstants.SDK_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized. The application context is kept, so the singleton never holds on to an
     * activity.
     */
    static NoticeUtils getInstance(Context context) {
        if(instance == null){
            instance = new NoticeUtils(context.getApplicationContext());
        }
        return instance;
    }

    boolean isAgreed() {
        return preferences.getBoolean(KEY_AGREED, false);
    }

    void setAgreed() {
        // apply writes to disk in the background, but isAgreed on the same preferences object sees
        // true at once.
        preferences.edit().putBoolean(KEY_AGREED, true).apply();
    }

    static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The app's meta-data, or null when it has none.
     */
    static Bundle getMetaData(Context context) {
        try{
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        }catch (PackageManager.NameNotFoundException e){
            return null;
        }
    }

    /**
     * No contact part for the listed channels, given as the ec_iap_channel_id meta-data (a number
     * there reads back as an Integer), nor for packages with the listed suffixes.
     */
    static boolean shouldShowContact(Context context) {
        Bundle metaData = getMetaData(context);
        // String.valueOf turns an absent key into the text "null", which matches no channel. An
        // Integer 1070 becomes "1070", so the comparison works on text.
        String channelId = metaData == null ? null : String.valueOf(metaData.get(NoticeConstants.KEY_IAP_CHANNEL_ID));
        String packageName = context.getPackageName();
        // Either condition alone hides the contact part: a listed channel, or one of the two
        // package suffixes.
        return !(Arrays.asList(NoticeConstants.CHANNEL_ID_1006, NoticeConstants.CHANNEL_ID_1070,
                NoticeConstants.CHANNEL_ID_1007, NoticeConstants.CHANNEL_ID_1017).contains(channelId)
                || packageName.endsWith(NoticeConstants.PKG_SUFFIX_GAMECENTER)
                || packageName.endsWith(NoticeConstants.PKG_SUFFIX_VIVO));
    }

    /**
     * The names run one ahead of the constants: the second company is COMP_TYPE_1, and comp_type 1
     * gives the second company's texts in EntryTest.
     */
    static boolean isSecondCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_1;
    }

    static boolean isThirdCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_2;
    }

    static boolean isFourthCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_3;
    }

    static boolean isFifthCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_4;
    }

    static boolean isSixthCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_5;
    }

    static boolean isSeventhCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_6;
    }

    static boolean isEighthCompany(int compType) {
        return compType == NoticeConstants.COMP_TYPE_7;
    }
}
