/*
 * Sends the skip flag and the session id through a Parcel as two ints, and CREATOR rebuilds the
 * result from them. The flag travels as 1 or 0 and comes back as nonzero-means-true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The answer to a module install request: whether the install was skipped as not needed, and its session id. */
public final class ModuleInstallResult implements Parcelable {
    public static final Parcelable.Creator<ModuleInstallResult> CREATOR = new Parcelable.Creator<ModuleInstallResult>() {
        @Override
        public ModuleInstallResult createFromParcel(Parcel in) {
            // The reads follow writeToParcel's order, flag first and then session id; the two
            // sides must change together.
            return new ModuleInstallResult(in.readInt() != 0, in.readInt());
        }

        @Override
        public ModuleInstallResult[] newArray(int size) {
            return new ModuleInstallResult[size];
        }
    };

    public final boolean shouldSkip;
    public final int sessionId;

    public ModuleInstallResult(boolean shouldSkip, int sessionId) {
        this.shouldSkip = shouldSkip;
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(shouldSkip ? 1 : 0);
        out.writeInt(sessionId);
    }
}
