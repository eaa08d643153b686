/*
 * Stand-in for Firebase's FirebaseInstanceIdReceiver (Firebase and Play services are not rebuilt),
 * the receiver of cloud messages. No message arrives here; a wrapped intent (a tapped or dismissed
 * notification's) has its own pending intent sent, and b caches the executor that acknowledges
 * messages.
 */
package com.google.firebase.iid;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.concurrent.Executor;

public final class FirebaseInstanceIdReceiver extends BroadcastReceiver {
    public static SoftReference<Executor> b;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FirebaseMessaging", "No cloud messaging service; ignoring " + intent.getAction());
    }

    /** Sends the wrapped intent's pending intent; the answer is -1 (no result code) or 500 (failed). */
    public static int a(Intent wrapped) {
        Parcelable extra = wrapped.getParcelableExtra("pending_intent");
        if (extra instanceof PendingIntent) {
            try {
                ((PendingIntent) extra).send();
            } catch (PendingIntent.CanceledException e) {
                Log.e("FirebaseMessaging", "Notification pending intent canceled");
                return 500;
            }
        }
        return -1;
    }
}
