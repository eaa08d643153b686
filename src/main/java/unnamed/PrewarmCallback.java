package unnamed;

import android.os.Bundle;

/** Told when the ads service starts and ends warming up an ad. */
public interface PrewarmCallback {
    void onPrewarmStart(Bundle bundle);

    void onPrewarmEnd(Bundle bundle);
}
