/*
 * Re-enables ads when the broadcast arrives, by setting "isAdEnabled" to true and resetting
 * "adsPausedUntil" to 0 in the preferences from PrefsHelper.
 */
package com.calroro.computerlauncher2.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

public class AlarmBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences.Editor prefsEditor = PrefsHelper.get(context.getApplicationContext()).edit();
        prefsEditor.putBoolean("isAdEnabled",true);
        prefsEditor.apply();
        // This uses a second editor, so the two values are applied as two separate writes.
        PrefsHelper.get(context.getApplicationContext()).edit().putLong("adsPausedUntil",0).apply();
    }
}
