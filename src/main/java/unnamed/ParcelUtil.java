package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an argument of a binder call: an interface as its binder, a Parcelable as an optional
 * value (ParcelHelper), null as an absent one.
 */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static void writeParcelable(Parcel parcel, Object value) {
        if (value instanceof IInterface) {
            parcel.writeStrongBinder(((IInterface) value).asBinder());
        } else {
            ParcelHelper.writeParcelable(parcel, (Parcelable) value);
        }
    }
}
