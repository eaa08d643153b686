package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/** The calling side of a remote reason to mute an ad: code 1 asks its id, code 2 its description. */
public final class MuteThisAdReasonProxy extends BinderProxy2 implements IMuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    @Override
    public String a() {
        Parcel reply = transact(obtainParcel(), 1);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public String b() {
        Parcel reply = transact(obtainParcel(), 2);
        String description = reply.readString();
        reply.recycle();
        return description;
    }
}
