/*
 * Wraps an Intent as a Parcelable: writeToParcel stores it as field 1 inside a ParcelWriter
 * header, and CREATOR is a TypedCreator of kind 15.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcel extends AbstractParcelable {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new TypedCreator((byte) 15);
    public final Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int iR = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.intent, i);
        ParcelWriter.finishHeader(parcel, iR);
    }
}
