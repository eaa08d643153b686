package unnamed;

import android.os.Parcelable;

/** The result of an ad overlay or test activity, sent across a binder as a Parcelable. */
public interface ResultData extends Parcelable {
}
