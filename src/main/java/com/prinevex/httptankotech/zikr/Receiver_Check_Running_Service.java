/*
 * Shows a long toast on each broadcast, then passes Sevice_1_zikr's class and the context to
 * _FUNCTION.getRunningService.
 */
package com.prinevex.httptankotech.zikr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Receiver_Check_Running_Service extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"Receiver received",Toast.LENGTH_LONG).show();
        _FUNCTION.getRunningService(Sevice_1_zikr.class,context);
    }
}
