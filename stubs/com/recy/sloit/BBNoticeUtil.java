package com.recy.sloit;

/**
 * Stand-in for the notice's helper jar: the notice only checks that this class loads.
 */
public class BBNoticeUtil {
}
