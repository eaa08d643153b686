package unnamed;

import android.os.Parcelable;

/** An ad request as it is sent to the remote ads service. */
public interface AdRequestParcel extends Parcelable {
}
