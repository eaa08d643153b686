package unnamed;

/**
 * Guards the remote config's latest fetch. result holds the finished fetch task; getLatest reads
 * its config once it has succeeded.
 */
public class FetchLock {
    public Object result;

    public synchronized ConfigPayload getLatest() {
        Object latest = result;
        if (latest instanceof Task2 && ((Task2) latest).isSuccessful()) {
            Object value = ((Task2) latest).getResult();
            return value instanceof ConfigPayload ? (ConfigPayload) value : null;
        }
        return null;
    }
}
