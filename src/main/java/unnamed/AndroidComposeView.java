package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that hosts a composition, with the services its content reads: focus, input mode,
 * pointer icons, the rectangles of its nodes, saved state, scroll capture, the keyboard, text
 * input and the text toolbar. Compose can't link here, so each service is kept as it is set.
 */
public class AndroidComposeView extends FrameLayout {
    public final ComposeViewFocusOwner focusOwner = new ComposeViewFocusOwner();
    public Object inputModeManager;
    public Object pointerIconService;
    public RectManager rectManager;
    public Object savedStateRegistry;
    public boolean scrollCaptureInProgress;
    public Object softwareKeyboardController;
    public Object textInputService;
    public Object textToolbar;

    public AndroidComposeView(Context context) {
        super(context);
    }

    public final ComposeViewFocusOwner getFocusOwner() {
        return focusOwner;
    }

    public final Object getInputModeManager() {
        return inputModeManager;
    }

    public final Object getPointerIconService() {
        return pointerIconService;
    }

    public final RectManager getRectManager() {
        return rectManager;
    }

    public final Object getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public final boolean getScrollCaptureInProgress() {
        return scrollCaptureInProgress;
    }

    public final Object getSoftwareKeyboardController() {
        return softwareKeyboardController;
    }

    public final Object getTextInputService() {
        return textInputService;
    }

    public final Object getTextToolbar() {
        return textToolbar;
    }
}
