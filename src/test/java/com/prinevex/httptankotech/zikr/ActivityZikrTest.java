/*
 * Robolectric tests that drive the main screen, ActivityZikr, and its neighbouring screens through
 * their widgets, menus and dialogs. They check the effects in the "ZikrSettings" preferences, in
 * the services started or stopped, and in the sounds handed to MediaPlayer. Each test opens a
 * fresh screen through start(), which also asserts that the launcher intent points at
 * ActivityZikr. Rows 1 to 6 are reached by resource name through interval() and toggle(). Playback
 * is faked by a media-info provider installed before each test, so every sound lasts half a second
 * of looper time and is recorded in played.
 */
package com.prinevex.httptankotech.zikr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityZikrTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file ActivitySettings writes through _CONST.FILE_SETTINGS, so tests can seed rows
     * before start() and read back what a screen saved.
     */
    private final SharedPreferences settings = app.getSharedPreferences("ZikrSettings", Context.MODE_PRIVATE);
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void sounds() {
        // Each data source given to a MediaPlayer is appended to played and reported as 500 ms
        // long with no preparation delay, so playback ends on the simulated clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    private ActivityZikr start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityZikr.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityZikr.class, launch).setup().get();
    }

    private static Spinner interval(Activity screen, int row) {
        // Looks the id up by resource name, so row 3 means the spinner named txtInterval_3.
        return screen.findViewById(screen.getResources().getIdentifier("txtInterval_" + row, "id", screen.getPackageName()));
    }

    private static SwitchCompat toggle(Activity screen, int row) {
        return screen.findViewById(screen.getResources().getIdentifier("txtSwitch_" + row, "id", screen.getPackageName()));
    }

    @Test
    public void startRestoresEachRowFromSettings() {
        // Only row 4 is seeded. The other five rows have no saved values and must come up switched
        // on at "15 Minutes".
        settings.edit().putBoolean("zikr_4_switch", false).putString("zikr_4_interval", "1 Hour").commit();
        ActivityZikr screen = start();

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Zikr", toolbar.getTitle().toString());
        assertEquals("Version 1.0", toolbar.getSubtitle().toString());
        for (int row = 1; row <= 6; row++) {
            assertEquals(row == 4 ? "1 Hour" : "15 Minutes", interval(screen, row).getSelectedItem());
            assertEquals(row != 4, toggle(screen, row).isChecked());
        }
        assertEquals("Lailahaillallah", toggle(screen, 4).getText().toString());
        // Restoring the switches from settings must not play any sound.
        assertTrue(played.isEmpty());
    }

    @Test
    public void switchingARowSavesItAndStartsOrStopsItsService() {
        ActivityZikr screen = start();
        // Turning a row off saves false and stops its service without a sound.
        toggle(screen, 2).performClick();
        assertFalse(settings.getBoolean("zikr_2_switch", true));
        assertEquals(Sevice_2_zikr.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(played.isEmpty());

        // Drops any services requested so far, so the next check sees the start caused by this
        // click.
        shadowOf(app).clearStartedServices();
        toggle(screen, 2).performClick();
        assertTrue(settings.getBoolean("zikr_2_switch", false));
        assertEquals(Sevice_2_zikr.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Turning the row back on plays row 2's sound exactly once.
        assertEquals(List.of(DataSource.toDataSource(app, _CONST.sound_allahu_akbar)), played);

        // Sounds half a second long, started 0.3 s apart: the first ending leaves the second playing.
        MediaPlayer first = screen.player;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Row 3 off then on plays its sound at 300 ms on a new screen.player. At the 600 ms check
        // the first sound ended at 500, while this one runs until 800.
        toggle(screen, 3).performClick();
        toggle(screen, 3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.player).getState());
    }

    @Test
    public void pickingAnIntervalReachesItsOwnRowAndService() {
        // Row 2 starts off. Row 3 is off at "1 Hour" and is never touched, showing that the change
        // reaches only row 2.
        settings.edit().putBoolean("zikr_2_switch", false).putBoolean("zikr_3_switch", false).putString("zikr_3_interval", "1 Hour").commit();
        ActivityZikr screen = start();
        // Position 1 is "30 Seconds". Picking it on a switched-off row also turns that row on, as
        // the restart below shows.
        interval(screen, 2).setSelection(1);
        // Runs pending main-looper work so the spinner's selection listener has fired before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30 Seconds", settings.getString("zikr_2_interval", null));
        assertEquals(Sevice_2_zikr.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // After Sevice_2_zikr is created and started, _VARS holds the intervals of rows 2 and 3 in
        // milliseconds: 30 000 and 3 600 000.
        Robolectric.buildService(Sevice_2_zikr.class).create().startCommand(0, 1).destroy();
        assertEquals(30 * 1000, _FUNCTION.getIntervalValue(_VARS.val_int_allahu_akbar));
        assertEquals(60 * 60 * 1000, _FUNCTION.getIntervalValue(_VARS.val_int_alhamdulillaah));

        // A second screen has only the saved settings to go on, so it shows both rows as they were
        // saved.
        screen = start();
        assertEquals("30 Seconds", interval(screen, 2).getSelectedItem());
        assertTrue(toggle(screen, 2).isChecked());
        assertEquals("1 Hour", interval(screen, 3).getSelectedItem());
        assertFalse(toggle(screen, 3).isChecked());
    }

    @Test
    public void everyIntervalLabelHasItsOwnValueAndPosition() {
        // Expected milliseconds for each label in _CONST.IntervalKey order. The last label,
        // "Default", is 15 minutes, like position 3.
        int[] values = {15 * 1000, 30 * 1000, 60 * 1000, 15 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000,
                6 * 60 * 60 * 1000, 12 * 60 * 60 * 1000, 24 * 60 * 60 * 1000, 15 * 60 * 1000};
        for (int i = 0; i < _CONST.IntervalKey.length; i++) {
            String label = _CONST.IntervalKey[i];
            assertEquals(label, values[i], _FUNCTION.getIntervalValue(label));
            // "Default" maps to position 3 and back to the "15 Minutes" label. Every other label
            // round-trips to its own position and text.
            assertEquals(label, label.equals("Default") ? 3 : i, _FUNCTION.getIntervalSpinnerIndex(label));
            assertEquals(label.equals("Default") ? "15 Minutes" : label, _FUNCTION.getIntervalKey(values[i]));
        }
    }

    @Test
    public void backAndExitAskFirstNoStaysYesLeaves() {
        ActivityZikr screen = start();
        // Back asks before leaving: the dialog cannot be cancelled, and No keeps the screen open.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals(screen.getString(R.string.dialog_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // Exit from the menu shows the same kind of dialog, and Yes finishes the screen.
        shadowOf(screen).clickMenuItem(R.id.menuExit);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        ActivityZikr screen = start();
        // items and screens are paired by index.
        int[] items = {R.id.menuSettings, R.id.menuAbout, R.id.menuHelp, R.id.menuShare};
        Class<?>[] screens = {ActivitySettings.class, ActivityAbout.class, ActivityHelp.class, ActivityShare.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(screen).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("Zikr\nVersion 1.0", shownText(ActivityAbout.class));
        assertEquals(app.getString(R.string.help_text), shownText(ActivityHelp.class));
    }

    private static String shownText(Class<? extends Activity> screen) {
        ViewGroup content = (ViewGroup) Robolectric.setupActivity(screen).findViewById(android.R.id.content);
        // Reads the first child of the content view as a TextView, which is how the About and Help
        // texts are checked.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void settingsSavedComeBack() {
        // Night mode is set on and position 5, "1 Hour", is selected. Random is left at its
        // default and saves as false.
        ActivitySettings screen = Robolectric.setupActivity(ActivitySettings.class);
        ((SwitchCompat) screen.findViewById(R.id.setNightMode)).setChecked(true);
        ((Spinner) screen.findViewById(R.id.setFixedInterval)).setSelection(5);
        screen.findViewById(R.id.setSave).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(settings.getBoolean("set_night_mode_state", false));
        assertEquals("1 Hour", settings.getString("set_fixed_interval", null));
        assertFalse(settings.getBoolean("set_random_state", true));

        // A new ActivitySettings must show what was saved.
        screen = Robolectric.setupActivity(ActivitySettings.class);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.setNightMode)).isChecked());
        assertEquals("1 Hour", ((Spinner) screen.findViewById(R.id.setFixedInterval)).getSelectedItem());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.setRandom)).isChecked());
    }

    @Test
    public void shareOffersTheStoreLinkThenCloses() {
        ActivityShare screen = Robolectric.setupActivity(ActivityShare.class);
        // The share screen starts its chooser as soon as it is created and finishes itself. The
        // wrapped ACTION_SEND intent carries the store link as plain text.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.prinevex.httptankotech.zikr", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateSendsTheMarketLinkOrElseTheHttpLink() {
        ActivityZikr screen = start();
        shadowOf(screen).clickMenuItem(R.id.menuRate);
        // By default Robolectric starts any intent, so the first choice, the market link, goes
        // through.
        assertEquals(Uri.parse("market://details?id=com.prinevex.httptankotech.zikr"), shadowOf(screen).getNextStartedActivity().getData());

        Uri http = Uri.parse("http://play.google.com/store/apps/details?id=com.prinevex.httptankotech.zikr");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, http), browser);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the http link has a resolver, so Rate falls back to it.
        shadowOf(app).checkActivities(true);
        shadowOf(screen).clickMenuItem(R.id.menuRate);
        assertEquals(http, shadowOf(screen).getNextStartedActivity().getData());
    }
}
