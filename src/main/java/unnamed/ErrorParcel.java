/*
 * Carries a failure's message and code across processes in an Android Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A failure sent across processes: its message and code. */
public final class ErrorParcel implements Parcelable {
    public final String message;
    public final int code;

    public ErrorParcel(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int because createFromParcel reads them back in that
        // order; changing either side alone would misread the parcel.
        dest.writeString(message);
        dest.writeInt(code);
    }

    public static final Creator<ErrorParcel> CREATOR = new Creator<ErrorParcel>() {
        @Override
        public ErrorParcel createFromParcel(Parcel source) {
            return new ErrorParcel(source.readString(), source.readInt());
        }

        @Override
        public ErrorParcel[] newArray(int size) {
            return new ErrorParcel[size];
        }
    };
}
