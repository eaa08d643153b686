/*
 * Stands for one of the app's processes as a value object. It equals another exactly when all four
 * fields match, its hash is built from the same four fields, and its toString is labelled
 * ProcessDetails.
 */
package unnamed;

/** A process of the app: its name, pid, importance and whether it is the app's main process. */
public final class ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessInfo(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProcessInfo)) {
            return false;
        }
        ProcessInfo that = (ProcessInfo) other;
        // processName must not be null, or equals throws a NullPointerException.
        return processName.equals(that.processName) && pid == that.pid && importance == that.importance
                && defaultProcess == that.defaultProcess;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return ((processName.hashCode() * 31 + pid) * 31 + importance) * 31 + (defaultProcess ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + defaultProcess + ")";
    }
}
