package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;

/**
 * Click-through statistics per ad type, kept in memory: the shows and clicks recorded so far, and
 * the rate logged after each record.
 */
public class GlobalControlMgr {

    public enum AdTypeCTR {
        Splash
    }

    /**
     * The arrays are sized from the enum, so a new AdTypeCTR constant gets its own slot by its
     * ordinal.
     */
    static final int[] showCounts = new int[AdTypeCTR.values().length];
    static final int[] clickCounts = new int[AdTypeCTR.values().length];

    /**
     * Records a click when isClick is true, else a show.
     */
    public static void setDataForCTR(AdTypeCTR type, boolean isClick) {
        int[] counts = isClick ? clickCounts : showCounts;
        counts[type.ordinal()]++;
        int shows = showCounts[type.ordinal()];
        int clicks = clickCounts[type.ordinal()];
        // A click recorded before any show divides by zero shows, which logs Infinity for the
        // float rate rather than throwing.
        Ut.logI(type.name() + " CTR: " + clicks + "/" + shows + " = " + (float) clicks / shows);
    }
}
