package unnamed;

import android.os.Parcelable;

/** Stand-in: the ads SDK's signal request, as it is sent to the remote service. */
public interface SignalRequest extends Parcelable {
}
