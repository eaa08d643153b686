package unnamed;

import android.os.Parcelable;

/** A Parcelable record that writes itself field by field; it holds no file descriptors. */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
