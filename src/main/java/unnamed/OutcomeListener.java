package unnamed;

import android.os.Bundle;

/** Told how showing something went: shown, dismissed, failed to show, or failed to load. */
public interface OutcomeListener {
    void onShown(Bundle args);

    void onDismissed(Bundle args);

    void onError(Bundle args);

    void onLoadFailed(Throwable throwable);
}
