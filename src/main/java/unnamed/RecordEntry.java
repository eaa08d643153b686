package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested entry of a sign-in credential record. Sign-in is not rebuilt and no entry carries
 * data here, so it writes nothing and reads back empty.
 */
public final class RecordEntry implements Parcelable {
    public static final Parcelable.Creator<RecordEntry> CREATOR = new Parcelable.Creator<RecordEntry>() {
        @Override
        public RecordEntry createFromParcel(Parcel source) {
            return new RecordEntry();
        }

        @Override
        public RecordEntry[] newArray(int size) {
            return new RecordEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
