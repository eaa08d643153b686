/*
 * Rebuilds one of four parcelable types in a single loop. It reads the object header to find where
 * the object ends, then reads field headers up to that end and stores each known id's value in
 * shared locals. After the loop it passes those locals to the chosen type's constructor. Ids that
 * a kind does not know are read past, and any kind other than 2, 3 or 4 takes the VersionInfo
 * branch.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads parcelables written in the safe-parcel layout: an object header, then fields, each with
 * an id and a length, so unknown fields are skipped. kind picks the parcelable: 2 a
 * StringListsParcel, 3 a ConfigParcel, 4 a ParcelableRecord, 6 a VersionInfo.
 */
public final class ParcelCreator2 implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator2(byte kind) {
        this.kind = kind;
    }

    /** A field's length: in the header's upper half, or in the next int when that half is 0xFFFF. */
    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 & 0xFFFF : parcel.readInt();
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int objectHeader = parcel.readInt();
        // readSize runs before dataPosition is taken, so a long-form size int has already been
        // consumed. With a short header holding size 40 read at position 0, end is 40 + 4 = 44.
        int end = readSize(parcel, objectHeader) + parcel.dataPosition();
        String text1 = null;
        String text2 = null;
        String[] array1 = null;
        String[] array2 = null;
        byte[] bytes = null;
        // A field that never arrives keeps its default here: false for the int flags, 0 for
        // numbers, null for strings and arrays.
        int int1 = 0;
        int int2 = 0;
        int int3 = 0;
        int int4 = 0;
        long long1 = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            // start is where the value begins, after the header and any long-form size. The skip
            // after the switch is measured from here.
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            // The same field id means different things per kind: id 1 is a string for kinds 2 and
            // 4 but an int for 3 and the default.
            switch (kind) {
                case 2:
                    if (id == 1) {
                        text1 = parcel.readString();
                    } else if (id == 2) {
                        array1 = parcel.createStringArray();
                    } else if (id == 3) {
                        array2 = parcel.createStringArray();
                    }
                    break;
                case 3:
                    if (id == 1) {
                        int1 = parcel.readInt();
                    } else if (id == 2) {
                        text1 = parcel.readString();
                    } else if (id == 3) {
                        int2 = parcel.readInt();
                    } else if (id == 4) {
                        bytes = parcel.createByteArray();
                    } else if (id == 5) {
                        array1 = parcel.createStringArray();
                    } else if (id == 6) {
                        array2 = parcel.createStringArray();
                    } else if (id == 7) {
                        int3 = parcel.readInt();
                    } else if (id == 8) {
                        long1 = parcel.readLong();
                    }
                    break;
                case 4:
                    if (id == 1) {
                        text1 = parcel.readString();
                    } else if (id == 2) {
                        int1 = parcel.readInt();
                    } else if (id == 3) {
                        int2 = parcel.readInt();
                    } else if (id == 4) {
                        text2 = parcel.readString();
                    }
                    break;
                default:
                    if (id == 1) {
                        int1 = parcel.readInt();
                    } else if (id == 2) {
                        text1 = parcel.readString();
                    } else if (id == 3) {
                        int2 = parcel.readInt();
                    } else if (id == 1000) {
                        int4 = parcel.readInt();
                    }
                    break;
            }
            // Jumping to start + size passes the whole field whatever the branch read, even
            // nothing for an unknown id. A value shorter than its stated size therefore does not
            // shift the next header.
            parcel.setDataPosition(start + size);
        }
        // If the last field's stated size runs past the object's end, the position lands beyond
        // end, and this throws instead of returning a half-read object.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        switch (kind) {
            case 2:
                return new StringListsParcel(text1, array1, array2);
            case 3:
                // Ids 1 and 7 arrive as ints and become booleans here; any nonzero value is true.
                return new ConfigParcel(int1 != 0, text1, int2, bytes, array1, array2, int3 != 0, long1);
            case 4:
                // The arguments do not follow id order: id 3 (int2) is the second argument, and id
                // 2 (int1) becomes the final boolean.
                return new ParcelableRecord(text1, int2, text2, int1 != 0);
            default:
                // Id 1000 is passed first, ahead of ids 1, 3 and 2.
                return new VersionInfo(int4, int1, int2, text1);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows the same kind mapping as createFromParcel, with the same default.
        switch (kind) {
            case 2:
                return new StringListsParcel[size];
            case 3:
                return new ConfigParcel[size];
            case 4:
                return new ParcelableRecord[size];
            default:
                return new VersionInfo[size];
        }
    }
}
