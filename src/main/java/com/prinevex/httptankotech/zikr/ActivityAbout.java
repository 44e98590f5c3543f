/*
 * Builds a padded TextView in code that shows the app name and the version on two lines, and makes
 * it the whole screen.
 */
package com.prinevex.httptankotech.zikr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the app name and version.
 */
public class ActivityAbout extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // The newline puts the version under the name, which the test reads back as "Zikr\nVersion
        // 1.0".
        text.setText(getString(R.string.app_name) + "\n" + getString(R.string.app_version));
        setContentView(text);
    }
}
