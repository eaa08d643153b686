/*
 * Carries a callback code and a Bundle across a binder call: writeToParcel writes the int and then
 * the bundle, and CREATOR reads them back in that order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A callback sent to a remote service: which one (code) and what it carries. */
public final class CallbackRequest implements Parcelable {
    public static final Parcelable.Creator<CallbackRequest> CREATOR = new Parcelable.Creator<CallbackRequest>() {
        @Override
        public CallbackRequest createFromParcel(Parcel in) {
            // The int must be read before the bundle, to match writeToParcel; this class's loader
            // lets parcelables inside the bundle be rebuilt.
            return new CallbackRequest(in.readInt(), in.readBundle(CallbackRequest.class.getClassLoader()));
        }

        @Override
        public CallbackRequest[] newArray(int size) {
            return new CallbackRequest[size];
        }
    };

    public final int code;
    public final Bundle data;

    public CallbackRequest(int code, Bundle data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
