package unnamed;

import android.os.IBinder;

/** Raw-dispatch proxy for a remote {@code IAdLoaderBuilderCreator}. */
public final class AdLoaderBuilderCreatorProxy extends RemoteProxyBase {
  /**
   * The descriptor must match the remote interface exactly, or binder calls are rejected.
   */
  public AdLoaderBuilderCreatorProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator", (byte) 4);
  }
}
