/*
 * Sends a flag and a status code through a Parcel as two ints, and CREATOR rebuilds the object
 * from them. The flag is written as 1 or 0 and read back as nonzero-means-true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Whether the modules asked about are available, and their availability status. */
public final class ModuleInstallRequest implements Parcelable {
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new Parcelable.Creator<ModuleInstallRequest>() {
        @Override
        public ModuleInstallRequest createFromParcel(Parcel in) {
            // The reads follow writeToParcel's order, flag first and then status; changing either
            // side's order would swap the two values.
            return new ModuleInstallRequest(in.readInt() != 0, in.readInt());
        }

        @Override
        public ModuleInstallRequest[] newArray(int size) {
            return new ModuleInstallRequest[size];
        }
    };

    public final boolean areModulesAvailable;
    public final int availabilityStatus;

    public ModuleInstallRequest(boolean areModulesAvailable, int availabilityStatus) {
        this.areModulesAvailable = areModulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(areModulesAvailable ? 1 : 0);
        out.writeInt(availabilityStatus);
    }
}
