package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo extends AbstractParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator2((byte) 6);
    public final int code;
    public final String name;
    public final int flags;
    public final int version;
    /** The version as read by callers: major is code, minor is flags, kind is name. */
    public final int major;
    public final int minor;
    public final String kind;


    /**
     * The parameter order differs from the order in which fields are written to the parcel.
     */
    public VersionInfo(int version, int code, int flags, String name) {
        this.version = version;
        this.code = code;
        this.name = name;
        this.flags = flags;
        this.major = code;
        this.minor = flags;
        this.kind = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by r must be passed to t to close the block. Fields are written under
        // ids 1, 2, 3 and 1000, and id 1000 carries version.
        int op = ParcelWriter.r(dest, 20293);
        ParcelWriter.p(dest, 1, 4);
        dest.writeInt(this.code);
        ParcelWriter.k(dest, 2, this.name);
        ParcelWriter.p(dest, 3, 4);
        dest.writeInt(this.flags);
        ParcelWriter.p(dest, 1000, 4);
        dest.writeInt(this.version);
        ParcelWriter.t(dest, op);
    }
}
