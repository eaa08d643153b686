package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** A messaging registration: its data and the app's version code. */
public final class RegistrationRequest {
    public final Bundle data;
    public int versionCode;

    public RegistrationRequest(Bundle data) {
        this.data = data;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(data);
        out.writeInt(versionCode);
    }
}
