package unnamed;

import android.os.IInterface;

/** The remote loader of one ad unit. */
public interface AdUnitLoader extends IInterface {
}
