/*
 * Task hooks whose attach, timeout, retry and progress defaults do nothing or return zero.
 */
package unnamed;

public interface TaskCallback {
    default void onAttach(StateUpdater updater) {
    }

    default long getTimeout(int attemptId) {
        return 0L;
    }

    default int getRetryCount() {
        return 0;
    }

    default void onProgress(int stage, long time) {
    }

    void onStop();
}
