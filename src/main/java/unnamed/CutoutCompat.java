package unnamed;

import android.os.Build;
import android.view.WindowManager;

/** How a window uses the display cutout (WindowManager.LayoutParams layoutInDisplayCutoutMode). */
public final class CutoutCompat {

    private CutoutCompat() {
    }

    public static void setMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= 28) params.layoutInDisplayCutoutMode = mode;
    }
}
