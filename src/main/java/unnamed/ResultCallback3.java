package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * A binder-style callback of the main screen that delivers one Track; the activity it was made
 * for is kept with it.
 */
public class ResultCallback3 implements IInterface {
    public final MainActivity activity;

    public ResultCallback3(MainActivity activity) {
        this.activity = activity;
    }

    public void onResult(Track track) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
