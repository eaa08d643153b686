package unnamed;

import android.os.IInterface;

/** A custom template ad, as handed over the ad service's binder. */
public interface Track extends IInterface {
}
