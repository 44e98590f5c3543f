/*
 * Runs Sevice_4_zikr on its real timer with row 4 set to 15 seconds, sleeping to fixed offsets
 * from the start. It checks that a sound plays once per interval and that a second start command
 * does not add a second schedule. It also checks that destroying the service ends both its player
 * and any further playing.
 */
package com.prinevex.httptankotech.zikr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs for about 46 seconds: the services' timers are real and 15 seconds is the shortest interval. */
    @Test
    public void aServicePlaysOnceAnIntervalOnOneScheduleUntilStopped() throws InterruptedException {
        // The test thread reads played while the service's timer may add to it, so a copy-on-write
        // list is used.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        app.getSharedPreferences("ZikrSettings", Context.MODE_PRIVATE).edit().putString("zikr_4_interval", "15 Seconds").commit();
        long start = System.currentTimeMillis();
        // Sends two start commands, ids 1 and 2. With a single schedule the ticks fall at about 15
        // s and 30 s, so checks at 14, 17, 32 and 46 s tell them apart.
        ServiceController<Sevice_4_zikr> service = Robolectric.buildService(Sevice_4_zikr.class).create().startCommand(0, 1).startCommand(0, 2);

        // Each sleep targets an offset from start rather than a fixed length, so time spent in
        // earlier checks does not shift later windows.
        Thread.sleep(start + 14000 - System.currentTimeMillis());
        assertEquals(0, played.size());
        Thread.sleep(start + 17000 - System.currentTimeMillis());
        assertEquals(List.of(DataSource.toDataSource(app, _CONST.sound_lailahaillallah)), played);
        MediaPlayer first = service.get().player;

        Thread.sleep(start + 32000 - System.currentTimeMillis());
        assertEquals(2, played.size());
        // The first player, 500 ms long, has reached END by the second tick.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().player).getState());
        // No tick at about 45 s may play after destroy.
        Thread.sleep(start + 46000 - System.currentTimeMillis());
        assertEquals(2, played.size());
    }
}
