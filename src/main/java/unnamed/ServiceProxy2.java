/*
 * Marshals each remote call into a request parcel, sends it with a numeric transaction code and
 * unpacks the reply. Every method writes its arguments in a fixed order after obtainRequest() and
 * calls transactForReply with its code. It then recycles the reply once the int or Bundle result
 * has been read, so the argument order and codes must match what the service side reads. Each
 * Bundle argument is preceded by an int 1 before its contents are written.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/** Client-side proxy that marshals calls to the remote service binder. */
public final class ServiceProxy2 extends BinderProxy2 implements RemoteService
{
    public final int queryInt(String name, int level, String channel) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(level);
        obtain.writeString(name);
        obtain.writeString(channel);
        // Code 1 replies with a single int, which is read before the reply parcel is recycled.
        Parcel parcel = transactForReply(obtain, 1);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    public final int sendWithBundle(int level, String bundle, String channel, Bundle extras) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(level);
        obtain.writeString(bundle);
        obtain.writeString(channel);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        extras.writeToParcel(obtain, 0);
        // Code 10 also replies with an int, while the other bundle-carrying calls reply with a
        // Bundle.
        Parcel parcel = transactForReply(obtain, 10);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    public final Bundle fetchBundle(String name, Bundle bundle, String channel) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        // Unlike most calls, the leading int here is a fixed 9 rather than a parameter.
        obtain.writeInt(9);
        obtain.writeString(name);
        obtain.writeString(channel);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        // The reply is decoded with Bundle.CREATOR through ParcelHelper.readParcelable.
        Parcel parcel = transactForReply(obtain, 902);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle)ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle2;
    }

    public final Bundle queryBundle(String internal, String specifier, String channel) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        // The leading int is fixed at 3, and a null string is written after channel.
        obtain.writeInt(3);
        obtain.writeString(internal);
        obtain.writeString(specifier);
        obtain.writeString(channel);
        obtain.writeString(null);
        Parcel parcel = transactForReply(obtain, 3);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle;
    }

    public final Bundle fetchBundleWithExtras(int level, String bundle, String channel, String specifier, Bundle extras) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(level);
        obtain.writeString(bundle);
        obtain.writeString(channel);
        obtain.writeString(specifier);
        // A null string follows specifier before the extras bundle.
        obtain.writeString(null);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        extras.writeToParcel(obtain, 0);
        Parcel parcel = transactForReply(obtain, 8);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle2;
    }

    public final Bundle getBundle(String bundle, String specifier, String channel) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        // Uses the same fixed 3 as queryBundle, but without the trailing null string and with code
        // 4 instead of 3.
        obtain.writeInt(3);
        obtain.writeString(bundle);
        obtain.writeString(specifier);
        obtain.writeString(channel);
        Parcel parcel = transactForReply(obtain, 4);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle)ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle2;
    }

    public final Bundle requestBundle(int level, String channel, String name, String bundle, Bundle extras) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(level);
        obtain.writeString(channel);
        obtain.writeString(name);
        obtain.writeString(bundle);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        extras.writeToParcel(obtain, 0);
        Parcel parcel = transactForReply(obtain, 11);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle2;
    }

    public final Bundle submitBundles(int level, String channel, String name, Bundle extras, Bundle bundle2) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(level);
        obtain.writeString(channel);
        obtain.writeString(name);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        extras.writeToParcel(obtain, 0);
        // Each of the two bundles gets its own leading 1, in the order extras, then bundle2.
        obtain.writeInt(1);
        bundle2.writeToParcel(obtain, 0);
        Parcel parcel = transactForReply(obtain, 901);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle3 = (Bundle)ParcelHelper.readParcelable(parcel, creator);
        parcel.recycle();
        return bundle3;
    }

    /** One-way call; no reply parcel is read. */
    public final void registerCallback(String callback, Bundle bundle, CallbackStub stub) throws RemoteException
    {
        Parcel obtain = obtainRequest();
        obtain.writeInt(25);
        obtain.writeString(callback);
        int marker = ParcelHelper.MARKER;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        // The stub is sent as a strong binder so the service side gets a reference it can call
        // back through.
        obtain.writeStrongBinder(stub);
        try
        {
            // Flag 1 is IBinder.FLAG_ONEWAY with a null reply, and the request is recycled in
            // finally even if transact throws.
            remote.transact(2101, obtain, null, 1);
        }
        finally
        {
            obtain.recycle();
        }
    }

    public ServiceProxy2(IBinder remote, String iface, byte b)
    {
        super(remote, iface, b);
    }
}
