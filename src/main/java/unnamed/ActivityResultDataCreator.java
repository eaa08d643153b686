package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an ActivityResultData written in the safe-parcel layout: an object header, then fields
 * each headed by an id and a length (1 the request code, 2 the result code, 3 the intent);
 * unknown fields are skipped.
 */
public final class ActivityResultDataCreator implements Parcelable.Creator<ActivityResultData> {
    public final byte kind;

    public ActivityResultDataCreator(byte kind) {
        this.kind = kind;
    }

    /** A field's length: in the header's upper half, or in the next int when that half is 0xFFFF. */
    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 & 0xFFFF : parcel.readInt();
    }

    @Override
    public ActivityResultData createFromParcel(Parcel parcel) {
        int objectHeader = parcel.readInt();
        int end = readSize(parcel, objectHeader) + parcel.dataPosition();
        int requestCode = 0;
        int resultCode = 0;
        Intent data = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    requestCode = parcel.readInt();
                    break;
                case 2:
                    resultCode = parcel.readInt();
                    break;
                case 3:
                    data = size == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
        return new ActivityResultData(requestCode, resultCode, data);
    }

    @Override
    public ActivityResultData[] newArray(int size) {
        return new ActivityResultData[size];
    }
}
