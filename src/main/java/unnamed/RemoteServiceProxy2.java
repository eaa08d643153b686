/*
 * Implements RemoteService on top of BinderProxy2, passing all constructor arguments through
 * unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BinderProxy2 implements RemoteService {

  public RemoteServiceProxy2(IBinder iBinder, String str, byte b) { super(iBinder, str, b);
    
  }
  
}
