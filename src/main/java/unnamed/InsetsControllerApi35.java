package unnamed;

import android.view.Window;

/** The system bars controller for this platform level (see InsetsControllerImpl). */
public final class InsetsControllerApi35 extends InsetsControllerImpl {

    public InsetsControllerApi35(Window window, DispatchHandler decor) {
        super(window, decor);
    }
}
