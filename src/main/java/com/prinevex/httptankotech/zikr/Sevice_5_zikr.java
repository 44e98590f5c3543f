package com.prinevex.httptankotech.zikr;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that replays one recitation on a fixed timer. Binding is not supported, so
 * clients must start it rather than bind.
 */
public class Sevice_5_zikr extends Service {

    MediaPlayer player;
    Timer timer;

    public Sevice_5_zikr() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        _FUNCTION.LoadSettings(this);

        // Cancel first so a repeated start leaves only one schedule running.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The delay equals the period, so the first play comes one full interval after the start.
        // The interval is read once here.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread. Each tick releases the last player, then creates a
                // new one in the field.
                if (player != null) player.release();
                player = MediaPlayer.create(getApplicationContext(), _CONST.sound_subhanallah);
                player.setLooping(false); // Play once, no looping
                player.start();
            }
        }, _FUNCTION.getIntervalValue(_VARS.val_int_subhanallah), _FUNCTION.getIntervalValue(_VARS.val_int_subhanallah));

        // A restart may pass a null intent, which is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy(){
        if (timer != null) timer.cancel();
        if (player != null) player.release();
        super.onDestroy();
    }
}
