package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * A client of a Play-services API. Play services are not part of this build, so a client has no
 * remote service, its connection completes at once and its service version is 0.
 */
public class ServiceClient {
    public final Context context;
    public Object host;
    public final Metadata metadata = new Metadata();
    public final Status status = new Status();

    public ServiceClient(Context context) {
        this.context = context;
    }

    public static ServiceClient snapshot(Context context) {
        return new ServiceClient(context.getApplicationContext());
    }

    public Object getService() {
        return null;
    }

    public void handleFailure() {
        Log.w("ServiceClient", "Play services are not available");
    }

    public static final class Metadata {
        public int versionCode() {
            return 0;
        }
    }

    public static final class Status {
        public boolean isComplete() {
            return true;
        }
    }
}
