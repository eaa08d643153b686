package unnamed;

import android.window.OnBackInvokedCallback;

/** A back callback for the platform's dispatcher: a back gesture runs onBack. */
public final class ij implements OnBackInvokedCallback {
    public final i04 onBack;
    public final byte kind;

    public ij(i04 onBack, byte kind) {
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        onBack.onBack();
    }
}
