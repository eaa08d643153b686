package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes back presses, from the platform's back dispatcher or from an activity's
 * OnBackPressedDispatcher while enabled; kind picks what handles them.
 */
public final class BackCallback extends OnBackPressedCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackCallback(Object obj, byte b) {
        // kind 1, a game's settings panel, is on only while the panel shows (TaggedWrapper2.setPaused)
        super(b != 1);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void handleOnBackPressed() {
        onBackInvoked();
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ValueSupplier2 valueSupplier2 = (ValueSupplier2) obj;
                if (valueSupplier2 != null) {
                    valueSupplier2.invoke();
                    return;
                }
                return;
            case 1:
                ((ActivityDelegate) obj).onBackPressed();
                return;
            case 2:
                ((BackPressHandler) obj).handleBack();
                return;
            case 3:
                ((BackGestureHandler) obj).handleBack();
                return;
            default:
                ((BackRunnable) obj).run();
                return;
        }
    }
}
