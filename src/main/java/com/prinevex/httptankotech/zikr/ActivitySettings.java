/*
 * Fills three controls from what _FUNCTION.LoadSettings leaves in _VARS. On Save, it writes them
 * back to the _CONST.FILE_SETTINGS preferences and closes. The interval is stored as its label
 * text, the same strings the spinner is built from.
 */
package com.prinevex.httptankotech.zikr;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Shows and saves the settings that _FUNCTION.LoadSettings reads: night mode, the fixed interval
 * (a label of _CONST.IntervalKey) and random, in "ZikrSettings".
 */
public class ActivitySettings extends AppCompatActivity {
    SwitchCompat night_mode;
    Spinner fixed_interval;
    SwitchCompat random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        night_mode = findViewById(R.id.setNightMode);
        fixed_interval = findViewById(R.id.setFixedInterval);
        random = findViewById(R.id.setRandom);
        // The spinner lists _CONST.IntervalKey in order, so a position here is an index into that
        // array. getIntervalSpinnerIndex turns a saved label back into such a position.
        fixed_interval.setAdapter(new ArrayAdapter<String>(ActivitySettings.this,
                android.R.layout.simple_spinner_dropdown_item,
                _CONST.IntervalKey));

        // Must come before the three setters below, which read the _VARS values it loads.
        _FUNCTION.LoadSettings(ActivitySettings.this);
        night_mode.setChecked(_VARS.val_night_mode);
        fixed_interval.setSelection(_FUNCTION.getIntervalSpinnerIndex(_VARS.val_interval));
        random.setChecked(_VARS.val_random);

        findViewById(R.id.setSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences(_CONST.FILE_SETTINGS, MODE_PRIVATE).edit();
                editor.putBoolean("set_night_mode_state", night_mode.isChecked());
                // Saves the label, such as "1 Hour" for position 5, not the position itself.
                editor.putString("set_fixed_interval", fixed_interval.getSelectedItem().toString());
                editor.putBoolean("set_random_state", random.isChecked());
                // apply writes in the background, so finish can follow at once without waiting for
                // the disk.
                editor.apply();
                finish();
            }
        });
    }
}
