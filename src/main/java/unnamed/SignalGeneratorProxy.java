/*
 * Client-side Binder proxy. generateSignals packs its two arguments and an int into a request
 * parcel and sends it as transaction 2. It turns the binder in the reply into a SignalGenerator,
 * or returns null if none came back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxy2 implements SignalGeneratorService {
    @Override // unnamed.SignalGeneratorService
    public final SignalGenerator generateSignals(AdContext adContext, SignalRequest signalRequest) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtil.writeParcelable(obtainAndWriteInterfaceToken, adContext);
        ParcelUtil.writeParcelable(obtainAndWriteInterfaceToken, signalRequest);
        // This int is written after both parcelables, and the receiving side must read the values
        // in this same order.
        obtainAndWriteInterfaceToken.writeInt(262180000);
        Parcel obtainAndReadInterfaceToken = transactAndReceive(obtainAndWriteInterfaceToken, 2);
        IBinder strongBinder = obtainAndReadInterfaceToken.readStrongBinder();
        SignalGenerator remoteAdapter = null;
        if (strongBinder != null) {
            // A binder from the same process gives its local object directly; otherwise a
            // SignalGeneratorStub wraps the remote binder.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            if (queryLocalInterface instanceof SignalGenerator) {
                remoteAdapter = (SignalGenerator) queryLocalInterface;
            } else {
                remoteAdapter = new SignalGeneratorStub(strongBinder);
            }
        }
        obtainAndReadInterfaceToken.recycle();
        return remoteAdapter;
    }

    public SignalGeneratorProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
