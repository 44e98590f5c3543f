/*
 * Shared static helpers for the app: a runtime permission check, loading saved settings into the
 * static fields of _VARS, converting between interval labels, millisecond values and spinner
 * positions, and checking whether a given service class is running. The three interval converters
 * work over the same nine labels, and any input they do not recognise falls back to a default from
 * _CONST. The _VARS fields hold whatever LoadSettings last read from the settings file.
 */
package com.prinevex.httptankotech.zikr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;

public class _FUNCTION {
    //reports false as soon as a requested permission is not granted on Android M and above
    public static boolean hasPermissions(Context context, String... permissions) {

        // The check only runs on M and above with a non-null context and array; below M, with a
        // null argument, or with an empty list, the loop is skipped and the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    public static void onServiceStop(Context mContext, MediaPlayer mp, int request_code) {
    }

    //LoadSettings: Load All Other Settings Value
    public static void LoadSettings(Context mContext) {

        // Each service runs this as it starts, so it schedules from its row's interval as saved
        // now. Until it runs, the interval strings in _VARS are null, and getIntervalValue would
        // throw on them.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(_CONST.FILE_SETTINGS, Context.MODE_PRIVATE);

        // Every read falls back to a default when the key was never saved, so a fresh install gets
        // night mode and random off and the _CONST default interval label.
        _VARS.val_night_mode = sharedPreferences.getBoolean("set_night_mode_state", false);
        _VARS.val_interval = sharedPreferences.getString("set_fixed_interval", _CONST.default_interval_key);
        _VARS.val_random = sharedPreferences.getBoolean("set_random_state", false);

        // Row N's zikr_N preference keys are read into the fields of _CONST.zikr_N_key.
        _VARS.val_int_astagfirullaah = sharedPreferences.getString("zikr_1_interval", _CONST.default_interval_key);
        _VARS.val_int_allahu_akbar = sharedPreferences.getString("zikr_2_interval", _CONST.default_interval_key);
        _VARS.val_int_alhamdulillaah = sharedPreferences.getString("zikr_3_interval", _CONST.default_interval_key);
        _VARS.val_int_lailahaillallah = sharedPreferences.getString("zikr_4_interval", _CONST.default_interval_key);
        _VARS.val_int_subhanallah = sharedPreferences.getString("zikr_5_interval", _CONST.default_interval_key);
        _VARS.val_int_astagfirullaahwaathoobu = sharedPreferences.getString("zikr_6_interval", _CONST.default_interval_key);

        // Each of the six switches defaults to _CONST.zikr_default_activate, and each row is read
        // on its own key, so a value saved for one row never changes another.
        _VARS.val_act_astagfirullaah = sharedPreferences.getBoolean("zikr_1_switch", _CONST.zikr_default_activate);
        _VARS.val_act_allahu_akbar = sharedPreferences.getBoolean("zikr_2_switch", _CONST.zikr_default_activate);
        _VARS.val_act_alhamdulillaah = sharedPreferences.getBoolean("zikr_3_switch", _CONST.zikr_default_activate);
        _VARS.val_act_lailahaillallah = sharedPreferences.getBoolean("zikr_4_switch", _CONST.zikr_default_activate);
        _VARS.val_act_subhanallah = sharedPreferences.getBoolean("zikr_5_switch", _CONST.zikr_default_activate);
        _VARS.val_act_astagfirullaahwaathoobu = sharedPreferences.getBoolean("zikr_6_switch", _CONST.zikr_default_activate);
    }

    /**
     * Maps a millisecond count back to its label. Only the nine exact values match, so 900000
     * gives "15 Minutes" while 45000 falls to the default label. The largest case, 1000*60*60*24 =
     * 86,400,000 for a day, still fits in an int.
     */
    public static String getIntervalKey(int IntervalValue) {
        String IntervalKey;
        switch (IntervalValue) {
            case (1000 * 60):
                IntervalKey = "1 Minute";
                break;
            case (1000 * 60 * 15):
                IntervalKey = "15 Minutes";
                break;
            case (1000 * 60 * 30):
                IntervalKey = "30 Minutes";
                break;
            case (1000 * 60 * 60):
                IntervalKey = "1 Hour";
                break;
            case (1000 * 60 * 60 * 6):
                IntervalKey = "6 Hours";
                break;
            case (1000 * 60 * 60 * 12):
                IntervalKey = "12 Hours";
                break;
            case (1000 * 60 * 60 * 24):
                IntervalKey = "1 Day";
                break;
            case (1000 * 15):
                IntervalKey = "15 Seconds";
                break;
            case (1000 * 30):
                IntervalKey = "30 Seconds";
                break;
            default:
                IntervalKey = _CONST.default_interval_key;
                break;
        }
        return IntervalKey;
    }

    /**
     * Inverse of getIntervalKey over the same nine labels. Matching is exact and case-sensitive,
     * so "6 Hours" yields 1000*60*60*6 = 21,600,000 while "6 hours" yields
     * _CONST.default_interval_value.
     */
    public static int getIntervalValue(String IntervalKey) {
        int IntervalValue;
        switch (IntervalKey) {
            case "15 Seconds":
                IntervalValue = (1000 * 15);
                break;
            case "30 Seconds":
                IntervalValue = 1000 * 30;
                break;
            case "1 Minute":
                IntervalValue = 1000 * 60;
                break;
            case "15 Minutes":
                IntervalValue = 1000 * 60 * 15;
                break;
            case "30 Minutes":
                IntervalValue = 1000 * 60 * 30;
                break;
            case "1 Hour":
                IntervalValue = 1000 * 60 * 60;
                break;
            case "6 Hours":
                IntervalValue = 1000 * 60 * 60 * 6;
                break;
            case "12 Hours":
                IntervalValue = 1000 * 60 * 60 * 12;
                break;
            case "1 Day":
                IntervalValue = 1000 * 60 * 60 * 24;
                break;
            default:
                IntervalValue = _CONST.default_interval_value;
                break;
        }
        return IntervalValue;
    }

    /**
     * Positions run from 0 for "15 Seconds" to 8 for "1 Day" in rising duration, so they line up
     * only with a spinner whose entries are listed in that same order; an unknown label gives
     * _CONST.default_interval_index.
     */
    public static int getIntervalSpinnerIndex(String IntervalKey) {
        int IntervalSpinnerIndex;
        switch (IntervalKey) {
            case "15 Seconds":
                IntervalSpinnerIndex = 0;
                break;
            case "30 Seconds":
                IntervalSpinnerIndex = 1;
                break;
            case "1 Minute":
                IntervalSpinnerIndex = 2;
                break;
            case "15 Minutes":
                IntervalSpinnerIndex = 3;
                break;
            case "30 Minutes":
                IntervalSpinnerIndex = 4;
                break;
            case "1 Hour":
                IntervalSpinnerIndex = 5;
                break;
            case "6 Hours":
                IntervalSpinnerIndex = 6;
                break;
            case "12 Hours":
                IntervalSpinnerIndex = 7;
                break;
            case "1 Day":
                IntervalSpinnerIndex = 8;
                break;
            default:
                IntervalSpinnerIndex = _CONST.default_interval_index;
                break;
        }
        return IntervalSpinnerIndex;
    }

    //check if service is running
    public static boolean getRunningService(Class<?> serviceclass, Context mContext) {
        //get running service manager
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE sets no practical cap on how many entries come back, so the
        // scan covers every service the system lists.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Only the fully qualified class name is compared; the component's package is not, so
            // any listed service whose class name matches counts as running.
            if (serviceclass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        // Reached when nothing matches, including when the returned list is empty.
        return false;
    }

}
