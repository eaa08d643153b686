/*
 * Key built from a TimerToolOwner's name, status and label; equality and hashing use name and
 * status only, and getStatusName lowercases the status.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class StatusKey {

    public final String name;
    public final StatusCode status;
    public final String label;

    /**
     * The owner's fields are cast, so wrong types throw ClassCastException.
     */
    public StatusKey(TimerToolOwner owner) {
        this.name = (String) owner.primary;
        this.status = (StatusCode) owner.secondary;
        this.label = (String) owner.lock;
    }

    public final String getStatusName() {
        // A null status reads as unknown; the English locale keeps case conversion independent of
        // the default locale.
        if (status == null) {
            return "unknown";
        }
        return status.name().toLowerCase(Locale.ENGLISH);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StatusKey) {
            StatusKey key = (StatusKey) obj;
            // name must be non-null or equals throws NullPointerException.
            if (name.equals(key.name)) {
                StatusCode otherStatus = key.status;
                StatusCode currentStatus = status;
                // A null status matches only another null status. The label is
                // ignored here and in hashCode.
                return Objects.equals(currentStatus, otherStatus);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, status);
    }
}
