/*
 * Stand-in for Firebase's FirebaseMessaging (Firebase and Play services are not rebuilt): the
 * cloud messaging client of an app (firebaseApp), with its auto-init setting (f) and its
 * registration (c). No Play services answer here, so no token is ever held, a sync fetches
 * nothing and no notification is proxied.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.util.Log;

import unnamed.AppHandle;
import unnamed.EventSubscriber;
import unnamed.Holder;
import unnamed.Registrar;

public class FirebaseMessaging {
    public final AppHandle firebaseApp;
    public final Context b;
    public final Registrar c;
    public final Holder f;
    /** Whether a token sync is scheduled or running. */
    public boolean l;

    /** subscriber hands the auto-init setting the app's later data-collection events. */
    public FirebaseMessaging(AppHandle firebaseApp, Registrar registrar, EventSubscriber subscriber) {
        this.firebaseApp = firebaseApp;
        this.b = firebaseApp.context;
        this.c = registrar;
        this.f = new Holder(this, subscriber);
    }

    /** The token held now, without starting a sync: none, as no token can be fetched. */
    public String d() {
        return null;
    }

    /** Whether the token must be fetched again: always when there is none. */
    public boolean h(String token) {
        return token == null;
    }

    /** Schedules a token sync after delaySeconds; with no Play services there is none to run. */
    public synchronized void g(long delaySeconds) {
        Log.d("FirebaseMessaging", "No Play services; no token sync is scheduled");
    }

    /** Whether notifications that Play services showed for the app are kept for it: no. */
    public boolean f() {
        return false;
    }

    /** Handles notifications that Play services kept for the app; there are none. */
    public void e() {
    }
}
