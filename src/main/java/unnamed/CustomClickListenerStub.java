/*
 * Receives custom-click calls from another process through a Binder. It decodes them and passes
 * them to a CustomClickDelegate. onTransact reads the template-ad binder and a string from the
 * parcel, then calls onCustomClick. onCustomClick builds or reuses the delegate's cached
 * DispatchHandler and forwards the click to the listener's CustomClickTarget.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomClickListenerStub extends BinderStub implements CustomClickCallback {
    public final CustomClickDelegate delegate;

    public CustomClickListenerStub(CustomClickDelegate customClickDelegate) {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        this.delegate = customClickDelegate;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Transaction code 1 is the only one handled. Any other code returns false, so the caller
        // sees it as unknown.
        if (i != 1) {
            return false;
        }
        Track templateAd;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            templateAd = null;
        } else {
            // queryLocalInterface returns the local object when the binder lives in this process.
            // Otherwise the raw binder is wrapped in a CustomTemplateAdProxy. A null binder leaves
            // templateAd null.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            templateAd = queryLocalInterface instanceof Track ? (Track) queryLocalInterface : new CustomTemplateAdProxy(readStrongBinder);
        }
        String str = parcel.readString();
        ParcelHelper.checkFullyRead(parcel);
        onCustomClick(templateAd, str);
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onCustomClick(Track track, String str) {
        CustomClickDelegate customClickDelegate = this.delegate;
        // Without a listener source the click is dropped, and no handler is created or cached.
        if (((ListenerSource) customClickDelegate.listenerSource) == null) {
            return;
        }
        DispatchHandler dispatchHandler;
        // Locking the delegate makes concurrent clicks create at most one DispatchHandler. That
        // handler is built from the first track seen and reused afterwards.
        synchronized (customClickDelegate) {
            dispatchHandler = (DispatchHandler) customClickDelegate.cachedHandler;
            if (dispatchHandler == null) {
                dispatchHandler = new DispatchHandler(track);
                customClickDelegate.cachedHandler = dispatchHandler;
            }
        }
        SharedHelper sharedHelper = (SharedHelper) ((ListenerSource) customClickDelegate.listenerSource).listener;
        try {
            ((CustomClickTarget) sharedHelper.primary).performClick((Track) dispatchHandler.templateAd, str);
        } catch (RemoteException e) {
            // A failed remote call is logged and not rethrown, so onCustomClick returns normally.
            AdsLog.logException("#007 Could not call remote method.", e);
        }
    }
}
