/*
 * Carries a label and a count across a Parcel, writing the string and then the int. Reading back
 * is left to CREATOR, which must read them in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair implements Parcelable {
    public static final Parcelable.Creator<ParcelablePair> CREATOR = new SwitchCreator((byte) 8);
    public String label;
    public int count;

    public ParcelablePair(String str, int i) {
        this.label = str;
        this.count = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.label);
        out.writeInt(this.count);
    }

    public ParcelablePair() {
    }
}
