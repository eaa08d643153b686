package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes parcelables into a binder call's data the way the remote side reads them. */
public final class BinderHelper {

    private BinderHelper() {
    }

    /** A 0 for null, or a 1 followed by the parcelable. */
    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
