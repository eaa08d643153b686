package unnamed;

import android.os.Parcelable;

/** One item of a ResponseParcel, written into the parcel as a typed array. */
public interface ParcelItem extends Parcelable {
}
