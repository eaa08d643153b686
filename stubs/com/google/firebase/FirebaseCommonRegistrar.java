/*
 * Stand-in for Firebase's FirebaseCommonRegistrar (Firebase is not rebuilt). Only its helper that
 * makes a value safe for the library-version user agent is used (a): spaces and slashes, which
 * separate the agent's entries and their versions, become underscores.
 */
package com.google.firebase;

public final class FirebaseCommonRegistrar {

    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
