package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The modules a request names, written as a parcel of module names. */
public final class ModuleRegistry implements Parcelable {

    public final java.util.ArrayList<String> modules;

    public ModuleRegistry(java.util.ArrayList<String> modules) {
        this.modules = modules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.modules);
    }
}
