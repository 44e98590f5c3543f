/*
 * Plays _CONST.sound_alhamdulillaah again and again, at the interval from
 * _VARS.val_int_alhamdulillaah, until the service is stopped. Each start reloads settings and
 * replaces the timer.
 */
package com.prinevex.httptankotech.zikr;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class Sevice_3_zikr extends Service {

    MediaPlayer player;
    Timer timer;

    public Sevice_3_zikr() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _FUNCTION.LoadSettings(this);

        // Replacing, not adding, the timer means only the latest interval stays in effect after a
        // restart.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (player != null) player.release();
                player = MediaPlayer.create(getApplicationContext(), _CONST.sound_alhamdulillaah);
                player.setLooping(false);
                player.start();
            }
        }, _FUNCTION.getIntervalValue(_VARS.val_int_alhamdulillaah), _FUNCTION.getIntervalValue(_VARS.val_int_alhamdulillaah));

        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so a null intent on recreation causes no problem.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        if (player != null) player.release();
        super.onDestroy();
    }


}
