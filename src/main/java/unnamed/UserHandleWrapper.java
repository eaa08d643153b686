package unnamed;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user profile: its handle and the serial number the user manager gives it. Keys that it
 * builds add the serial to a component's text, so the same app in two profiles gets two keys.
 */
public class UserHandleWrapper {

    public final long serialNumber;
    public final UserHandle handle;

    public UserHandleWrapper(long serialNumber, UserHandle handle) {
        this.serialNumber = serialNumber;
        this.handle = handle;
    }

    public UserHandle getHandle() {
        return handle;
    }

    public UserHandle getUserHandle() {
        return handle;
    }

    /** True for the profile this app runs in, the main user's. */
    public boolean isCurrent() {
        return Process.myUserHandle().equals(handle);
    }

    public boolean isCurrentUser() {
        return isCurrent();
    }

    public boolean isMain() {
        return isCurrent();
    }

    public String toKey(String component) {
        return component + "#" + serialNumber;
    }

    public String makeKey(String component) {
        return toKey(component);
    }

    public String buildKey(String component) {
        return toKey(component);
    }
}
