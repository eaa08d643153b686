package unnamed;

import java.util.ArrayList;

/** Told when the app list behind an overlay has loaded. */
public interface OverlayListener {
    void onListLoaded(ArrayList list);
}
