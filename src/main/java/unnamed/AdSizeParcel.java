package unnamed;

import android.os.Parcelable;

/** An ad's size as it is sent to the remote ads service. */
public interface AdSizeParcel extends Parcelable {
}
