package unnamed;

import android.os.Bundle;

/** Something that follows its host's lifecycle and keeps state in a bundle. */
public interface BundleSaver {
    void restoreState(Bundle state);

    void saveState(Bundle state);

    void onStart();

    void onResume();

    void onPause();
}
