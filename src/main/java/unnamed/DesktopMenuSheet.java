package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * The desktop's long-press menu, shown as a bottom sheet over a blurred background: its dialog,
 * the view that carries the blur, and the activity and home screen page it acts on.
 */
public final class DesktopMenuSheet {
    public final Object context;
    public final HomeScreenView homeScreen;
    public Object dialog;
    public Object blurView;

    public DesktopMenuSheet(MainActivity context, HomeScreenView homeScreen) {
        this.context = context;
        this.homeScreen = homeScreen;
    }

    public void dismiss() {
        if (dialog != null) {
            ((SheetDialog) dialog).dismiss();
        }
    }
}
