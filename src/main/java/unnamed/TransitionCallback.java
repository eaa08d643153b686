package unnamed;

import android.os.Bundle;

/** Told the activity options of a transition once they are made (null when none could be). */
public interface TransitionCallback {
    void onReady(Bundle options);
}
