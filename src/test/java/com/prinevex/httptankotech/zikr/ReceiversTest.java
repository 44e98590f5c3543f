package com.prinevex.httptankotech.zikr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkRunningServiceShowsItsToast() {
        app.sendBroadcast(new Intent(app, Receiver_Check_Running_Service.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Receiver received", ShadowToast.getTextOfLatestToast());
    }
}
