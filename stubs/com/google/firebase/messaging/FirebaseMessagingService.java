/*
 * Stand-in for Firebase's FirebaseMessagingService (Firebase and Play services are not rebuilt):
 * the service that cloud messages are handed to. None arrives, so an intent it is given (b) is
 * only logged, and once one is handled (a) the service stops.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Handles one delivered intent. */
    public void b(Intent intent) {
        Log.d("FirebaseMessaging", "No cloud messaging service; ignoring " + intent.getAction());
    }

    /** Called when an intent's handling has finished. */
    public void a(Intent intent) {
        stopSelf();
    }
}
