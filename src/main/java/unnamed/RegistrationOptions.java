package unnamed;

import android.os.Parcel;

/** Options of a messaging registration: two limits, flags and whether it may be delivered at once. */
public final class RegistrationOptions {
    public final int first;
    public final int second;
    public final int flags;
    public final boolean immediate;

    public RegistrationOptions(int first, int second, int flags, boolean immediate) {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.immediate = immediate;
    }

    public void writeToParcel(Parcel out) {
        out.writeInt(first);
        out.writeInt(second);
        out.writeInt(flags);
        out.writeInt(immediate ? 1 : 0);
    }
}
