/*
 * Main screen for six reminder entries, each with a spinner for its interval and a switch that
 * turns it on or off. onCreate binds the views and gives all six spinners one shared adapter. It
 * then restores saved state through getSettings and only afterwards attaches the listeners. From
 * then on, each change is written to the "ZikrSettings" preferences under zikr_N_interval or
 * zikr_N_switch and starts, stops or restarts the matching Sevice_N_zikr service. The class also
 * provides the options menu, a confirm-before-leaving dialog, a store rating link and a banner ad.
 */
package com.prinevex.httptankotech.zikr;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Entry N is held together by index alone: interval_N, switch_N, preference keys zikr_N_*,
 * Sevice_N_zikr and the sound passed to freeplay. Changing one entry means keeping all of these in
 * step.
 */
public class ActivityZikr extends AppCompatActivity {
    Spinner interval_1;
    Spinner interval_2;
    Spinner interval_3;
    Spinner interval_4;
    Spinner interval_5;
    Spinner interval_6;
    SwitchCompat switch_1;
    SwitchCompat switch_2;
    SwitchCompat switch_3;
    SwitchCompat switch_4;
    SwitchCompat switch_5;
    SwitchCompat switch_6;

    LinearLayout layout_1;
    LinearLayout layout_2;
    LinearLayout layout_3;
    LinearLayout layout_4;
    LinearLayout layout_5;
    LinearLayout layout_6;
    MediaPlayer player;

    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikr);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setSubtitle(R.string.app_version);
        // This menu is inflated directly on the toolbar before it becomes the support action bar;
        // once it is, the action bar's menu comes from onCreateOptionsMenu.
        toolbar.inflateMenu(R.menu.menu_opt_menu);
        setSupportActionBar(toolbar);

        interval_1 = findViewById(R.id.txtInterval_1);
        interval_2 = findViewById(R.id.txtInterval_2);
        interval_3 = findViewById(R.id.txtInterval_3);
        interval_4 = findViewById(R.id.txtInterval_4);
        interval_5 = findViewById(R.id.txtInterval_5);
        interval_6 = findViewById(R.id.txtInterval_6);

        switch_1 = findViewById(R.id.txtSwitch_1);
        switch_2 = findViewById(R.id.txtSwitch_2);
        switch_3 = findViewById(R.id.txtSwitch_3);
        switch_4 = findViewById(R.id.txtSwitch_4);
        switch_5 = findViewById(R.id.txtSwitch_5);
        switch_6 = findViewById(R.id.txtSwitch_6);

        // One adapter backs all six spinners, so a given position means the same interval label in
        // every spinner. getSettings relies on this when it turns stored intervals into positions
        // with one shared lookup.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActivityZikr.this,
                android.R.layout.simple_spinner_dropdown_item,
                _CONST.IntervalKey);

        interval_1.setAdapter(adapter);
        interval_2.setAdapter(adapter);
        interval_3.setAdapter(adapter);
        interval_4.setAdapter(adapter);
        interval_5.setAdapter(adapter);
        interval_6.setAdapter(adapter);

        // Must run after the spinners have their adapter, because setSelection needs the list to
        // exist. It also runs before any listener below is attached, so the setChecked calls
        // inside it only set the UI. They do not write preferences, play sounds or start services.
        getSettings();


        interval_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The interval is stored as the label text taken from the adapter, not as the
                // position. Reading it back therefore depends on _FUNCTION.getIntervalSpinnerIndex
                // matching that same text.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_1_interval", parent.getItemAtPosition(position).toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. A service started on the next lines can therefore already read the
                // new value.
                editor.apply();
                // Stopping before starting makes an already running service restart with the new
                // interval instead of just receiving another start request.
                stopService(new Intent(getApplicationContext(), Sevice_1_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_1_zikr.class));
                // Choosing an interval also turns the entry on. If the switch was off, this fires
                // switch_1's listener, which saves true, plays the entry's sound and calls
                // startService once more on the service that is already running.
                if (!switch_1.isChecked()) switch_1.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        interval_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as entry 1, applied to the second entry's key, service and switch.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_2_interval", parent.getItemAtPosition(position).toString());
                editor.apply();
                stopService(new Intent(getApplicationContext(), Sevice_2_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_2_zikr.class));
                if (!switch_2.isChecked()) switch_2.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interval_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as entry 1, applied to the third entry's key, service and switch.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_3_interval", parent.getItemAtPosition(position).toString());
                editor.apply();
                stopService(new Intent(getApplicationContext(), Sevice_3_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_3_zikr.class));
                if (!switch_3.isChecked()) switch_3.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interval_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as entry 1, applied to the fourth entry's key, service and switch.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_4_interval", parent.getItemAtPosition(position).toString());
                editor.apply();
                stopService(new Intent(getApplicationContext(), Sevice_4_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_4_zikr.class));
                if (!switch_4.isChecked()) switch_4.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interval_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as entry 1, applied to the fifth entry's key, service and switch.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_5_interval", parent.getItemAtPosition(position).toString());
                editor.apply();
                stopService(new Intent(getApplicationContext(), Sevice_5_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_5_zikr.class));
                if (!switch_5.isChecked()) switch_5.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        interval_6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as entry 1, applied to the sixth entry's key, service and switch.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("zikr_6_interval", parent.getItemAtPosition(position).toString());
                editor.apply();
                stopService(new Intent(getApplicationContext(), Sevice_6_zikr.class));
                startService(new Intent(getApplicationContext(), Sevice_6_zikr.class));
                if (!switch_6.isChecked()) switch_6.setChecked(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        switch_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The switch's current state is read back rather than using the isChecked
                // argument; both hold the same value inside this callback.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_1.isChecked()) {
                    editor.putBoolean("zikr_1_switch", true);
                    // Turning the entry on plays its sound once as immediate feedback, then starts
                    // its service. Turning it off only saves false and stops the service.
                    freeplay(_CONST.sound_astagfirullaah);
                    startService(new Intent(getApplicationContext(), Sevice_1_zikr.class));
                } else {
                    editor.putBoolean("zikr_1_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_1_zikr.class));
                }
                // One apply covers both branches, so the saved flag always matches the state the
                // service was just moved to.
                editor.apply();
            }
        });

        switch_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same on/off handling as switch 1, with the second entry's key, sound and
                // service.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_2.isChecked()) {
                    editor.putBoolean("zikr_2_switch", true);
                    freeplay(_CONST.sound_allahu_akbar);
                    startService(new Intent(getApplicationContext(), Sevice_2_zikr.class));
                } else {
                    editor.putBoolean("zikr_2_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_2_zikr.class));
                }
                editor.apply();
            }
        });

        switch_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same on/off handling as switch 1, with the third entry's key, sound and service.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_3.isChecked()) {
                    editor.putBoolean("zikr_3_switch", true);
                    freeplay(_CONST.sound_alhamdulillaah);
                    startService(new Intent(getApplicationContext(), Sevice_3_zikr.class));
                } else {
                    editor.putBoolean("zikr_3_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_3_zikr.class));
                }
                editor.apply();
            }
        });

        switch_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same on/off handling as switch 1, with the fourth entry's key, sound and
                // service.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_4.isChecked()) {
                    editor.putBoolean("zikr_4_switch", true);
                    freeplay(_CONST.sound_lailahaillallah);
                    startService(new Intent(getApplicationContext(), Sevice_4_zikr.class));

                } else {
                    editor.putBoolean("zikr_4_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_4_zikr.class));
                }
                editor.apply();
            }
        });

        switch_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same on/off handling as switch 1, with the fifth entry's key, sound and service.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_5.isChecked()) {
                    editor.putBoolean("zikr_5_switch", true);
                    freeplay(_CONST.sound_subhanallah);
                    startService(new Intent(getApplicationContext(), Sevice_5_zikr.class));

                } else {
                    editor.putBoolean("zikr_5_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_5_zikr.class));
                }

                editor.apply();
            }
        });
        switch_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same on/off handling as switch 1, with the sixth entry's key, sound and service.
                SharedPreferences settings = getSharedPreferences("ZikrSettings", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                if (switch_6.isChecked()) {
                    editor.putBoolean("zikr_6_switch", true);
                    freeplay(_CONST.sound_astagfirullaahwaathoobu);
                    startService(new Intent(getApplicationContext(), Sevice_6_zikr.class));
                } else {
                    editor.putBoolean("zikr_6_switch", false);
                    stopService(new Intent(getApplicationContext(), Sevice_6_zikr.class));
                }
                editor.apply();
            }
        });

        //Ad Initiate
        AdView mAdView = findViewById(R.id.adView);
        // The Mobile Ads SDK is initialized with the app id from resources before the first banner
        // request is built and loaded into the layout's ad view.
        MobileAds.initialize(this, getString(R.string.kannywood_bannerAdAppId));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Plays a sound once, without looping. Each call creates a new MediaPlayer and replaces the
     * player field; each player releases itself when its sound ends.
     */
    private void freeplay(Uri resource) {
        // The player is created from the application context, so it is not tied to this activity's
        // lifetime. If a second sound starts before the first ends, the field simply points at the
        // newer player.
        player = MediaPlayer.create(getApplicationContext(), resource);
        player.setLooping(false);
        player.start();


        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player handed to the callback is released, not the field. This way a player
                // replaced by a later call still frees itself.
                mp.release();
            }
        });
    }

    public void getSettings() {
        // Called before any _VARS field is read below, because the positions and switch states
        // that follow are all taken from those fields.
        _FUNCTION.LoadSettings(ActivityZikr.this);
        Toast.makeText(this, "This: " + _FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_astagfirullaah), Toast.LENGTH_SHORT).show();
        // The stored interval for each entry is turned into a spinner position by the shared
        // lookup; passing true animates the spinner to that item.
        interval_1.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_astagfirullaah), true);
        interval_2.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_allahu_akbar), true);
        interval_3.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_alhamdulillaah), true);
        interval_4.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_lailahaillallah), true);
        interval_5.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_subhanallah), true);
        interval_6.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_int_astagfirullaahwaathoobu), true);


        // Restores each entry's on/off state. No switch listener exists yet at this point in
        // onCreate, so these calls change only the display.
        switch_1.setChecked(_VARS.val_act_astagfirullaah);
        switch_2.setChecked(_VARS.val_act_allahu_akbar);
        switch_3.setChecked(_VARS.val_act_alhamdulillaah);
        switch_4.setChecked(_VARS.val_act_lailahaillallah);
        switch_5.setChecked(_VARS.val_act_subhanallah);
        switch_6.setChecked(_VARS.val_act_astagfirullaahwaathoobu);
    }


    //Back button Dialog
    @Override
    public void onBackPressed() {
        // Leaving the activity needs confirmation. setCancelable(false) means the dialog can only
        // be closed with one of its two buttons, not by back or by touching outside it.
        new AlertDialog.Builder(ActivityZikr.this).setMessage(R.string.dialog_text)
                .setTitle(R.string.dialog_title)
                .setCancelable(false)
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the superclass directly, so the default back handling runs.
                        // Calling this class's onBackPressed here would just open the dialog
                        // again.
                        ActivityZikr.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu shown. Its item ids are the ones handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_opt_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Exit goes through onBackPressed, so it shows the same confirmation dialog as the back
        // button.
        if (id == R.id.menuExit) {
            onBackPressed();
            return true;
        }

        // Settings, About, Share and Help each open their own activity. Returning true marks the
        // item as handled, and ids not matched here fall through to the superclass.
        if (id == R.id.menuSettings) {
            startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
            return true;
        }
        if (id == R.id.menuAbout) {
            startActivity(new Intent(getApplicationContext(), ActivityAbout.class));
            return true;
        }
        if (id == R.id.menuRate) {
            RateOnGoogleplay();
            return true;
        }
        if (id == R.id.menuShare) {
            startActivity(new Intent(getApplicationContext(), ActivityShare.class));
            return true;
        }
        if (id == R.id.menuHelp) {
            startActivity(new Intent(getApplicationContext(), ActivityHelp.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void RateOnGoogleplay() {
        // Builds a market-scheme link to this app's own package, so an installed store app can
        // open its listing directly.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags keep the store out of this app's back stack and let it open as a separate
        // task or document. Returning from the store therefore comes back to this screen, not to a
        // stale listing.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }

    }


}
