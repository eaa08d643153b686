package com.calroro.computerlauncher2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import unnamed.PrefsHelper;

/**
 * The launcher icon's entry. It opens the home screen (while the intro is pending, the intro,
 * which opens the home screen once it is closed) and closes itself. The extras it was started
 * with are handed on (an empty set when there were none), which tells the home screen that it
 * was opened from here and not by the home button, so no lock screen is shown first.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first start marks the intro pending; TaskRunner2 case 13 clears it when it is closed.
        SharedPreferences prefs = PrefsHelper.get(this);
        if (!prefs.contains("isIntroPending")) {
            prefs.edit().putBoolean("isIntroPending", true).apply();
        }
        Intent intent = new Intent(this, prefs.getBoolean("isIntroPending", false) ? IntroActivity.class : MainActivity.class);
        Bundle extras = getIntent().getExtras();
        intent.putExtras(extras != null ? extras : new Bundle());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
