/*
 * Writes the options, forRequest and the mutable flag to a Parcel, and CREATOR reads them back in
 * that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Registration options sent with a messaging request, and whether they are for the request itself. */
public final class MessengerOptions implements Parcelable {
    public static final Parcelable.Creator<MessengerOptions> CREATOR = new Parcelable.Creator<MessengerOptions>() {
        @Override
        public MessengerOptions createFromParcel(Parcel in) {
            // The four ints and the boolean read here must come in the order options.writeToParcel
            // writes them, ahead of forRequest and flag.
            RegistrationOptions options = new RegistrationOptions(in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0);
            MessengerOptions result = new MessengerOptions(options, in.readInt() != 0);
            // flag is not a constructor argument, so it is restored after construction.
            result.flag = in.readInt() != 0;
            return result;
        }

        @Override
        public MessengerOptions[] newArray(int size) {
            return new MessengerOptions[size];
        }
    };

    public final RegistrationOptions options;
    public final boolean forRequest;
    public boolean flag;

    public MessengerOptions(RegistrationOptions options, boolean forRequest) {
        this.options = options;
        this.forRequest = forRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        options.writeToParcel(out);
        // Booleans travel as 1 or 0 and are read back as true for any non-zero int.
        out.writeInt(forRequest ? 1 : 0);
        out.writeInt(flag ? 1 : 0);
    }
}
