/*
 * Stand-in for ML Kit's GmsBarcodeScanningDelegateActivity (Play services' code scanner is not
 * rebuilt): the activity that runs a scan for the waiting request in MorseGate.PENDING_SCAN.
 * There is no scanner to hand the scan to, so the waiting request fails and the activity ends.
 */
package com.google.mlkit.vision.codescanner.internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import unnamed.MorseGate;
import unnamed.TaskSource;

public class GmsBarcodeScanningDelegateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Pair pending;
        synchronized (MorseGate.LOCK) {
            pending = (Pair) MorseGate.PENDING_SCAN.getAndSet(null);
        }
        if (pending != null) {
            ((TaskSource) pending.first).trySetException(new IllegalStateException("No barcode scanner is available"));
        }
        finish();
    }
}
