/*
 * Binder stub under a fixed click-listener interface descriptor that passes each incoming click on
 * to the wrapped AdClickHandler.
 */
package unnamed;

import android.os.Parcel;

public final class AdClickListenerStub extends BinderStub implements AdClickCallback {
    public final AdClickHandler listener;

    public AdClickListenerStub(AdClickHandler listener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = listener;
    }

    @Override public final void onAdClicked() {
        listener.onAdClicked();
    }

    /**
     * Transaction code 1 forwards the click and writes a no-exception reply; any other code
     * returns false, marking it unhandled.
     */
    @Override public final boolean dispatchTransaction(int index, Parcel data, Parcel reply) {
        if (index == 1) {
            onAdClicked();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
