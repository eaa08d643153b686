package unnamed;

import android.os.Parcel;

/** Stand-in: the analytics parcel of a logged event, sent to the measurement service (not rebuilt). */
public final class EventRecord extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
