/*
 * Picks one of two read paths by kind. Kind 29 reads bare values in a fixed sequence, with no
 * field headers. Any other kind reads a headered object: it keeps only ids 2 and 4 and skips every
 * other field, id 3 included, by its stated size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables back: kind 29 a list's SavedState (fields in the order it writes them), kind
 * 9 a Configuration2 (safe-parcel layout: field 2 its id, 3 its entries, 4 its qualifiers). The
 * entries are no parcelables here, so a configuration comes back without them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 & 0xFFFF : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 29) {
            SavedState state = new SavedState();
            state.first = parcel.readInt();
            state.second = parcel.readInt();
            state.firstLength = parcel.readInt();
            // Each int array is read only when the length before it is positive, so the writer
            // must skip the array in that case; with a length of 0 the array stays null.
            if (state.firstLength > 0) {
                state.firstValues = parcel.createIntArray();
            }
            state.secondLength = parcel.readInt();
            if (state.secondLength > 0) {
                state.secondValues = parcel.createIntArray();
            }
            // A flag is true only when its int is exactly 1; 2 reads as false.
            state.flagA = parcel.readInt() == 1;
            state.flagB = parcel.readInt() == 1;
            state.flagC = parcel.readInt() == 1;
            // This class's loader is used to resolve any parcelable classes inside the list.
            state.extras = parcel.readArrayList(ParcelableCreator.class.getClassLoader());
            return state;
        }
        int objectHeader = parcel.readInt();
        // As in the other creators, the end is the stated size plus the position after any
        // long-form size.
        int end = readSize(parcel, objectHeader) + parcel.dataPosition();
        int configId = 0;
        String[] qualifiers = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            if (id == 2) {
                configId = parcel.readInt();
            } else if (id == 4) {
                qualifiers = parcel.createStringArray();
            }
            // The skip keeps the loop aligned after id 3's entries and after any unknown id.
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        // The entries come back as an empty array, not null.
        return new Configuration2(configId, new ConfigEntry[0], qualifiers);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 29 ? new SavedState[size] : new Configuration2[size];
    }
}
