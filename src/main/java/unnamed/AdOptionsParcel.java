package unnamed;

import android.os.Parcelable;

/** An ad's options as they are sent to the remote ads service. */
public interface AdOptionsParcel extends Parcelable {
}
