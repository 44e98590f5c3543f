/*
 * Process-wide static copies of the saved settings, written by _FUNCTION.LoadSettings and read by
 * the services; the String fields stay null and the booleans false until it runs.
 */
package com.prinevex.httptankotech.zikr;

public class _VARS {

    //Application Global Settings Variables
    public static boolean val_night_mode, val_act_astagfirullaah, val_act_alhamdulillaah,
            val_act_allahu_akbar, val_act_lailahaillallah, val_act_subhanallah, val_act_astagfirullaahwaathoobu,
            val_random;
    public static String val_interval, val_int_astagfirullaah, val_int_alhamdulillaah, val_int_allahu_akbar,
            val_int_lailahaillallah, val_int_subhanallah, val_int_astagfirullaahwaathoobu;
}
