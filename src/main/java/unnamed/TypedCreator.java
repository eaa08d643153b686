package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables written in the safe-parcel layout: an object header, then fields, each with
 * an id and a length, so unknown fields can be skipped. Kind 15 reads an IntentParcel (field 1,
 * the intent).
 */
public final class TypedCreator implements Parcelable.Creator {

    public final byte kind;

    public TypedCreator(byte kind) {
        this.kind = kind;
    }

    /** A field's length: in the header's upper half, or in the next int when that half is 0xFFFF. */
    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 & 0xFFFF : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int objectHeader = parcel.readInt();
        int end = readSize(parcel, objectHeader) + parcel.dataPosition();
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            if ((header & 0xFFFF) == 1) {
                intent = Intent.CREATOR.createFromParcel(parcel);
            }
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        return new IntentParcel(intent);
    }

    @Override
    public Object[] newArray(int size) {
        return new IntentParcel[size];
    }
}
