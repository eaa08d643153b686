package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash reporting service, which is not rebuilt here: it keeps custom keys and
 * non-fatal events locally and sends nothing. No session is open, so currentSessionId is null.
 */
public class CrashReporter {

    /** Custom keys set on reports. */
    public static final class Metadata {
        public final Holder holder;

        public Metadata(Holder holder) {
            this.holder = holder;
        }
    }

    /** The executors the reporter's work runs on. */
    public static final class Executors {
        public Object worker;
    }

    /** Sends stored reports; with no service there is nothing to send to. */
    public static final class Sender {
        public void sendReports(Object settings, TaskExecutor executor) {
        }
    }

    /** Completed once the stored reports have been handled. */
    public static final class Completion {
        public Object result;
        public boolean done;

        public synchronized boolean trySetResult(Object value) {
            if (done) {
                return false;
            }
            done = true;
            result = value;
            return true;
        }
    }

    public static AudioFileFilter fileFilter;

    public final Context appContext;
    public final Map<String, Object> customKeys = new HashMap<>();
    public Metadata metadata;
    public final Executors executors = new Executors();
    public final Sender sender = new Sender();
    public final Completion unsentReports = new Completion();
    public final EventPersister persister = new EventPersister();
    public ReportSession session;
    public String sessionId;

    public CrashReporter(Context appContext) {
        this.appContext = appContext;
    }

    public String currentSessionId() {
        return sessionId;
    }

    public void prepare() {
    }

    public void setCustomKey(String key, Boolean value) {
        customKeys.put(key, value);
    }
}
