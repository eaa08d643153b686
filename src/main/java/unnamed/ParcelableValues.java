/*
 * Carries a list across a parcel by writing its element count and then each element through
 * Parcel.writeValue. The no-argument constructor starts with an empty list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/** A list of values that travels in a parcel: its size, then each value. */
public final class ParcelableValues implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator((byte) 0);

    public final List values;

    public ParcelableValues() {
        this(Collections.emptyList());
    }

    public ParcelableValues(List values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count goes first so a reader knows how many writeValue entries follow; an empty list
        // writes only 0.
        parcel.writeInt(values.size());
        for (Object value : values) {
            parcel.writeValue(value);
        }
    }
}
