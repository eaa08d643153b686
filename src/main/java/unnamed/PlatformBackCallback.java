package unnamed;

import android.window.OnBackInvokedCallback;

/** A back callback for the platform's dispatcher: a back gesture runs onBack. */
public final class PlatformBackCallback implements OnBackInvokedCallback {
    public final OnBackListener onBack;
    public final byte kind;

    public PlatformBackCallback(OnBackListener onBack, byte kind) {
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        onBack.onBack();
    }
}
