package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator whose kind picks the class it reads; kind 8 reads a {@link ParcelablePair}. */
public final class SwitchCreator implements Parcelable.Creator {
    public final byte kind;

    public SwitchCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Read in the order ParcelablePair.writeToParcel writes: the label, then the count.
        String label = parcel.readString();
        return new ParcelablePair(label, parcel.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelablePair[size];
    }
}
