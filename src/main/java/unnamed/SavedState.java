/*
 * Parcelable state of two ints, two int arrays with their lengths, three flags and a list, written
 * to a Parcel in a fixed field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SavedState implements Parcelable {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator((byte) 29);
    public int first;
    public int second;
    public int[] firstValues;
    public int firstLength;
    public int[] secondValues;
    public int secondLength;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public ArrayList extras;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first);
        parcel.writeInt(second);
        parcel.writeInt(firstLength);
        // The array follows only when its length is positive, so a reader must read the length
        // first and skip the array at zero.
        if (firstLength > 0) {
            parcel.writeIntArray(firstValues);
        }
        parcel.writeInt(secondLength);
        if (secondLength > 0) {
            parcel.writeIntArray(secondValues);
        }
        // Flags are written as ints, 1 for true and 0 for false.
        parcel.writeInt(flagA ? 1 : 0);
        parcel.writeInt(flagB ? 1 : 0);
        parcel.writeInt(flagC ? 1 : 0);
        parcel.writeList(extras);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
