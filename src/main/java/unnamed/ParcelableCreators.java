package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kind 18 reads VersionedFlags back from a parcel. The object is a header (0x4F45 and its size)
 * and then fields, each a header of its id and size followed by its value; unknown fields are
 * skipped.
 */
public final class ParcelableCreators implements Parcelable.Creator {
    private static final int OBJECT_MAGIC = 20293;
    public final byte kind;

    public ParcelableCreators(byte kind) {
        this.kind = kind;
    }

    /** The size that follows a header: in its high half, or in the next int when that half is 0xFFFF. */
    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_MAGIC) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = parcel.dataPosition() + readSize(parcel, header);
        int code = 0;
        int index = 0;
        int level = 0;
        boolean flagA = false;
        boolean flagB = false;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int size = readSize(parcel, field);
            int start = parcel.dataPosition();
            switch (field & 0xFFFF) {
                case 1:
                    code = parcel.readInt();
                    break;
                case 2:
                    flagA = parcel.readInt() != 0;
                    break;
                case 3:
                    flagB = parcel.readInt() != 0;
                    break;
                case 4:
                    index = parcel.readInt();
                    break;
                case 5:
                    level = parcel.readInt();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        return new VersionedFlags(code, index, level, flagA, flagB);
    }

    @Override
    public Object[] newArray(int size) {
        return new VersionedFlags[size];
    }
}
