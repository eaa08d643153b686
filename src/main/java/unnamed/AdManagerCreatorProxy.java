/*
 * Client-side binder proxy for a remote ad-manager factory: newAdManager writes the context,
 * optional size, ad unit id, options and two ints into a parcel, sends transaction code 2, and
 * returns the strong binder read from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends BinderProxy2 {
  public AdManagerCreatorProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IAdManagerCreator", (byte) 4);
  }

  public final IBinder newAdManager(AdContext context, AdSizeParcel adSize, String adUnitId, AdOptionsParcel options, int clientVersion) {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeParcelable(parcel, context);
    ParcelWriter.writeOptionalParcelable(parcel, adSize);
    parcel.writeString(adUnitId);
    ParcelWriter.writeParcelable(parcel, options);
    parcel.writeInt(262180000);
    parcel.writeInt(clientVersion);
    parcel = transact(parcel, 2);
    IBinder b = parcel.readStrongBinder();
    parcel.recycle();
    return b;
  }
}
