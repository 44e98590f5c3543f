package com.prinevex.httptankotech.zikr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts each service whose _VARS flag is true. After a boot the process is new, so it loads the
 * saved settings through _FUNCTION.LoadSettings before it reads the flags.
 */
public class Receiver_boot_complete extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"Receiver received",Toast.LENGTH_LONG).show();
        _FUNCTION.LoadSettings(context);
        if(_VARS.val_act_astagfirullaah){context.startService(new Intent(context, Sevice_1_zikr.class));}
        if(_VARS.val_act_allahu_akbar){context.startService(new Intent(context, Sevice_2_zikr.class));}
        if(_VARS.val_act_alhamdulillaah){context.startService(new Intent(context, Sevice_3_zikr.class));}
        if(_VARS.val_act_lailahaillallah){context.startService(new Intent(context, Sevice_4_zikr.class));}
        if(_VARS.val_act_subhanallah){context.startService(new Intent(context, Sevice_5_zikr.class));}
        if(_VARS.val_act_astagfirullaahwaathoobu){context.startService(new Intent(context, Sevice_6_zikr.class));}
    }
}
