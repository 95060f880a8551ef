package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad network SDK's error: a code and a message.
 */
public class MMAdError {
    public static final int ERROR_NO_APP_ID = 1001;
    public static final int ERROR_NO_CONTAINER = 2001;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
