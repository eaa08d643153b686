package unnamed;

import android.view.Window;

/** The system bars controller for this platform level (see InsetsControllerImpl). */
public final class InsetsControllerLegacy extends InsetsControllerImpl {

    public InsetsControllerLegacy(Window window, DispatchHandler decor) {
        super(window, decor);
    }
}
