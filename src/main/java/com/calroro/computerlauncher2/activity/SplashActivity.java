package com.calroro.computerlauncher2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher icon's entry. It opens the home screen and closes itself. The extras it was
 * started with are handed on (an empty set when there were none), which tells the home screen
 * that it was opened from here and not by the home button, so no lock screen is shown first.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        intent.putExtras(extras != null ? extras : new Bundle());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
