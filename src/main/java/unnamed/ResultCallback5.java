/*
 * Binder interface reporting either a result or a media failure.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback5 extends IInterface {
  void onResult(ResultData data);
  void onFailure(MediaInfo data);
}
