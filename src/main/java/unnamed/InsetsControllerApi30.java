package unnamed;

import android.view.Window;

/** The system bars controller for this platform level (see InsetsControllerImpl). */
public final class InsetsControllerApi30 extends InsetsControllerImpl {

    public InsetsControllerApi30(Window window, DispatchHandler decor) {
        super(window, decor);
    }
}
