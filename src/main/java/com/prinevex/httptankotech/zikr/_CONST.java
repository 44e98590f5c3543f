/*
 * Holds the app's fixed values: the preference file name, the six zikr keys and display names, the
 * sound URIs that the services pass to MediaPlayer.create, and three parallel interval arrays. The
 * arrays share positions, so IntervalKey[i], IntervalValue[i] and IntervalIndex[i] describe one
 * choice, and the last slot is the "Default" entry that the default_interval_* fields read. Static
 * fields initialize from top to bottom, so their order here matters.
 */
package com.prinevex.httptankotech.zikr;

import android.net.Uri;

public class _CONST {
    //constant defaults
    private static String APP_PACKAGE = "com.prinevex.httptankotech.zikr";
    /**
     * Name of the SharedPreferences file that LoadSettings opens in private mode.
     */
    public static final String FILE_SETTINGS = "ZikrSettings";

    public static final String zikr_1_key = "astagfirullaah";
    public static final String zikr_2_key = "allahu_akbar";
    public static final String zikr_3_key = "alhamdulillaah";
    public static final String zikr_4_key = "lailahaillallah";
    public static final String zikr_5_key = "subhanallah";
    public static final String zikr_6_key = "astagfirullaah_waathoobu";

    public static final String zikr_1_value = "Astagfirullaah";
    public static final String zikr_2_value = "Allahu Akbar";
    public static final String zikr_3_value = "Alhamdulillaah";
    public static final String zikr_4_value = "Lailahaillallah";
    public static final String zikr_5_value = "Subhanallah";
    public static final String zikr_6_value = "Astagfirullaah Waathoobu";

    //Animation Duration
    static final int ANIM_DURATION = 600;

    //get sound resource uri
    static final Uri sound_astagfirullaah =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.astagfirullaah);
    static final Uri sound_allahu_akbar =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.allahu_akbar);
    static final Uri sound_alhamdulillaah =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.alhamdulillaah);
    static final Uri sound_lailahaillallah =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.lailahaillallah);
    static final Uri sound_subhanallah =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.subhanallah);
    static final Uri sound_astagfirullaahwaathoobu =  Uri.parse("android.resource://" + APP_PACKAGE + "/" + R.raw.astagfirullaah_waathoobu);

    //request code service array
    static final int[] REQUEST_CODE = {0,1,2,3,4};

    //IntervalKey array
    static String[] IntervalKey = {
            "15 Seconds",
            "30 Seconds",
            "1 Minute",
            "15 Minutes",
            "30 Minutes",
            "1 Hour",
            "6 Hours",
            "12 Hours",
            "1 Day",
            "Default"
    };

    //IntervalValue array
    private static int[] IntervalValue = {
            (1000 * 15),
            (1000 * 30),
            (1000 * 60),
            (1000 * 60 * 15),
            (1000 * 60 * 30),
            (1000 * 60 * 60),
            (1000 * 60 * 60 * 6),
            (1000 * 60 * 60 * 12),
            (1000 * 60 * 60 * 24),
            (1000 * 60 * 15)
    };

    //IntervalIndex array
    private static int[] IntervalIndex = {
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            3
    };

    //default
    public static String default_interval_key = IntervalKey[9];
    /**
     * Slot 9 pairs the key "Default" with 1000*60*15 = 900,000 ms and spinner index 3, the same
     * values as "15 Minutes". These fields must stay below the arrays, or class initialization
     * would read null arrays and throw.
     */
    public static int default_interval_value = IntervalValue[9];
    public static int default_interval_index = IntervalIndex[9];
    /**
     * Boxed default for every zikr_N_switch preference, so each zikr counts as switched on until a
     * value is saved; it unboxes when passed to getBoolean.
     */
    static Boolean zikr_default_activate = true;
}
