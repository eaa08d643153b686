package unnamed;

import android.os.IInterface;

/** The remote settings of the ads SDK. */
public interface MobileAdsSettings extends IInterface {
}
