/*
 * Carries one flag across a Parcel as a single int, 1 for true and 0 for false. createFromParcel
 * reads that int back and treats any nonzero value as true, so writeToParcel and CREATOR must keep
 * exactly this one field in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether the Play services modules asked about are installed. */
public final class ModuleAvailability implements Parcelable {
    public static final Parcelable.Creator<ModuleAvailability> CREATOR = new Parcelable.Creator<ModuleAvailability>() {
        @Override
        public ModuleAvailability createFromParcel(Parcel in) {
            return new ModuleAvailability(in.readInt() != 0);
        }

        @Override
        public ModuleAvailability[] newArray(int size) {
            return new ModuleAvailability[size];
        }
    };

    public final boolean available;

    public ModuleAvailability(boolean available) {
        this.available = available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(available ? 1 : 0);
    }
}
