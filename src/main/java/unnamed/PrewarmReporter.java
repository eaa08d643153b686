package unnamed;

import android.os.Bundle;

/** Reports an ad warm-up event: when it was asked for, its data, its tag and which event (0 start, 1 end). */
public interface PrewarmReporter {
    void report(long timestamp, Bundle bundle, String tag, String event);
}
