/*
 * Rebuilds the batch list from a parcel and writes it back in the same layout. The layout is a
 * header and then fields, each with its own header. A header int holds the field id in its low 16
 * bits and the byte size in its high 16 bits. When the high bits are all ones, the size is in the
 * next int instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The batches of analytics data that the measurement service has ready to upload, one Bundle
 * each (kind); written as an object with the list under field 1.
 */
public final class UploadBatches extends AbstractParcelable {
    public static final Parcelable.Creator<UploadBatches> CREATOR = new Parcelable.Creator<UploadBatches>() {
        @Override
        public UploadBatches createFromParcel(Parcel parcel) {
            int header = parcel.readInt();
            // The object's size gives the position where its fields end, so the loop stops there.
            int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
            int end = parcel.dataPosition() + size;
            List<Bundle> batches = new ArrayList<>();
            // Field 1 is read as a list of Bundles; any other id is skipped by its size. If there
            // is no field 1, the result has an empty list.
            while (parcel.dataPosition() < end) {
                int field = parcel.readInt();
                int fieldSize = (field & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : field >>> 16;
                int start = parcel.dataPosition();
                if ((field & 0xFFFF) == 1) {
                    batches = parcel.createTypedArrayList(Bundle.CREATOR);
                }
                // Jumping to start plus size after every field keeps the reader aligned on the
                // next header, whether or not the field was read.
                parcel.setDataPosition(start + fieldSize);
            }
            return new UploadBatches(batches);
        }

        @Override
        public UploadBatches[] newArray(int size) {
            return new UploadBatches[size];
        }
    };

    public final List<Bundle> kind;

    public UploadBatches(List<Bundle> kind) {
        this.kind = kind;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        int field = ParcelWriter.beginHeader(parcel, 1);
        // The field is closed before the object header around it, the reverse of the order they
        // were opened.
        parcel.writeTypedList(kind);
        ParcelWriter.finishHeader(parcel, field);
        ParcelWriter.finishHeader(parcel, header);
    }
}
