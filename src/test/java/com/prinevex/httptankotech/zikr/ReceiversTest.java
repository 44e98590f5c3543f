/*
 * Sends broadcasts into the app and checks what its receivers do. A boot broadcast restarts the
 * services of switched-on rows, and a direct broadcast to Receiver_Check_Running_Service shows a
 * toast.
 */
package com.prinevex.httptankotech.zikr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheServicesOfTheRowsSavedOn() throws IllegalAccessException {
        // Static _VARS values persist between tests in the same run, so each public field is reset
        // to false or null before the boot is simulated.
        for (Field field : _VARS.class.getFields()) {
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        // Row 2 is saved off, row 5 on and the rest unsaved. Unsaved rows count as on, so five of
        // the six services start.
        app.getSharedPreferences("ZikrSettings", Context.MODE_PRIVATE).edit().putBoolean("zikr_2_switch", false).putBoolean("zikr_5_switch", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> started = new ArrayList<>();
        // Drains the started services in the order they were requested; the expected list is in
        // row order.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getShortClassName());
        }
        assertEquals(List.of(".Sevice_1_zikr", ".Sevice_3_zikr", ".Sevice_4_zikr", ".Sevice_5_zikr", ".Sevice_6_zikr"), started);
    }

    @Test
    public void checkRunningServiceShowsItsToast() {
        app.sendBroadcast(new Intent(app, Receiver_Check_Running_Service.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Receiver received", ShadowToast.getTextOfLatestToast());
    }
}
