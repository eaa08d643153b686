/*
 * Client-side Binder proxy that forwards overlay lifecycle events to a remote interface. Each
 * method packs its arguments into a parcel from obtainParcel and sends it under a fixed
 * transaction code. Most calls go through transactOneway and read nothing back, while isReady and
 * fillState use transact and read the reply parcel before recycling it. The numeric codes and the
 * order of written fields form the contract with the remote side, so changing either breaks the
 * call.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BinderProxy2 implements AdOverlayListener {
    public AdOverlayProxy(IBinder binder) {
        // The descriptor string passed to the base class names the remote interface and must match
        // what the receiving side expects.
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", (byte) 4);
    }

    @Override
    public final void onRelease() {
        Parcel obtainParcel = this.obtainParcel();
        this.transactOneway(obtainParcel, 14);
    }

    @Override
    public final boolean isReady() {
        Parcel obtainParcel = this.obtainParcel();
        obtainParcel = this.transact(obtainParcel, 11);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The reply's first int carries the answer: any nonzero value means true and 0 means
        // false.
        boolean bool = obtainParcel.readInt() != 0;
        obtainParcel.recycle();
        return bool;
    }

    @Override
    public final void onStart() {
        transactOneway(obtainParcel(), 2);
    }

    @Override
    public final void onStop() {
        transactOneway(obtainParcel(), 3);
    }

    @Override
    public final void onBackPressed() {
        transactOneway(obtainParcel(), 7);
    }

    @Override
    public final void onRestart() {
        transactOneway(obtainParcel(), 8);
    }

    @Override
    public final void onUserLeave() {
        transactOneway(obtainParcel(), 9);
    }

    @Override
    public final void onResume() {
        transactOneway(obtainParcel(), 4);
    }

    @Override
    public final void onPause() {
        transactOneway(obtainParcel(), 5);
    }

    @Override
    public final void onDestroy() {
        transactOneway(obtainParcel(), 10);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        transactOneway(obtainParcel, 1);
    }

    @Override
    public final void onResult(ResultData resultData) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeTypedParcelable(obtainParcel, resultData);
        transactOneway(obtainParcel, 13);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel obtainParcel = obtainParcel();
        // Arguments go into the parcel in the order requestCode, resultCode, intent, and the
        // remote side must read them in that same order.
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeInt(resultCode);
        ParcelHelper.writeParcelable(obtainParcel, intent);
        transactOneway(obtainParcel, 12);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeStringArray(permissions);
        obtainParcel.writeIntArray(grantResults);
        transactOneway(obtainParcel, 15);
    }

    @Override
    public final void fillState(Bundle bundle) {
        // The bundle is sent out, and when the reply's leading int is nonzero the reply's contents
        // are read back into the same bundle object, so the caller sees the state in place; a zero
        // flag leaves the bundle unchanged.
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, bundle);
        obtainParcel = transact(obtainParcel, 6);
        if (obtainParcel.readInt() != 0)
            bundle.readFromParcel(obtainParcel);
        obtainParcel.recycle();
    }
}
