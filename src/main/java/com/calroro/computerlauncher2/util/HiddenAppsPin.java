package com.calroro.computerlauncher2.util;

import android.content.Context;

import unnamed.AppPrefs;
import unnamed.PrefsHelper;

/** The pin that guards hidden apps, in the same "hideAppPin" key that AppPrefs reads. */
public final class HiddenAppsPin {
    private HiddenAppsPin() {
    }

    public static String getAppPin(Context context) {
        return AppPrefs.getHideAppPin(context);
    }

    public static void setAppPin(Context context, String pin) {
        PrefsHelper.getPrefs(context.getApplicationContext()).edit().putString("hideAppPin", pin).apply();
    }
}
