package unnamed;

import android.os.IInterface;

/** Stand-in: the ads SDK's remote signal generator, as the remote service hands it back. */
public interface SignalGenerator extends IInterface {
}
