/*
 * A binder object that exposes an ad-mute reason's id and description under one interface
 * descriptor. In-process callers read them through a() and b(). Remote calls arrive in onTransact,
 * where code 1 replies with the id and code 2 with the description. asInterface decides whether a
 * caller gets the local object itself or a proxy over the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MuteThisAdReasonStub extends BinderStub implements IMuteThisAdReason {
    public final String id;
    public final String description;

    /**
     * A null binder gives null. A local object that is already IMuteThisAdReason is returned directly. Any other
     * binder is wrapped in a proxy with the same descriptor.
     */
    public static IMuteThisAdReason asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof IMuteThisAdReason)
            return (IMuteThisAdReason) queryLocalInterface;
        return new MuteThisAdReasonProxy(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", (byte) 4);
    }

    public MuteThisAdReasonStub(String str, String str2) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.id = str;
        this.description = str2;
    }

    @Override
    public final String a() {
        return this.id;
    }

    @Override
    public final String b() {
        return this.description;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                // The no-exception header goes before the string, the order Android's parcel
                // reading expects in a reply.
                parcel2.writeNoException();
                parcel2.writeString(this.id);
                return true;
            case 2:
                parcel2.writeNoException();
                parcel2.writeString(this.description);
                return true;
            default:
                // Any other code returns false, reporting the transaction as not handled here.
                return false;
        }
    }
}
