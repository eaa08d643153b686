/*
 * Stand-in for the event transport's AlarmManagerSchedulerBroadcastReceiver (the transport
 * runtime, which uploads usage events to a backend, is not rebuilt): the receiver of the alarm
 * that an upload is scheduled with before job scheduling. There is no backend to upload to, so
 * an alarm that arrives does nothing. Reading a only makes sure the class is loaded.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmManagerScheduler", "No transport backend; nothing to upload");
    }
}
