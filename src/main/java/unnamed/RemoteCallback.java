/*
 * IInterface callbacks for start, stop, pause and finish, plus one MediaInfo result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResult(MediaInfo mediaInfo);

    public abstract void onFinish();
}
