/*
 * Unchecked exception whose message appends the parcel's position and size, e.g. "bad tag Parcel:
 * pos=8 size=40"; 13 and 6 are the lengths of the two literals.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelPositionException extends RuntimeException {
    public ParcelPositionException(String str, Parcel parcel) {
        super(new StringBuilder(str.length() + 13 + java.lang.String.valueOf(parcel.dataPosition()).length() + 6 + java.lang.String.valueOf(parcel.dataSize()).length()).append(str).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
