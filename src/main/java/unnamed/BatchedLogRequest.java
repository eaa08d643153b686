/*
 * Value object wrapping a list of log requests; equality, hashing and the text form all come from
 * that list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality is decided by comparing the two lists with the list's own equals.
        if (obj instanceof LogRequestBase) {
            return logRequests.equals(((BatchedLogRequest) ((LogRequestBase) obj)).logRequests);
        }
        return false;
    }

    public final int hashCode() {
        // The list's hash is XORed with the constant 1000003.
        return 1000003 ^ logRequests.hashCode();
    }

    public final String toString() {
        String valueOf = String.valueOf(logRequests);
        int length = valueOf.length();
        // The capacity is the list text's length plus a fixed allowance; the builder grows if more
        // is appended.
        StringBuilder sb = new StringBuilder(length + 27);
        sb.append("BatchedLogRequest{logRequests=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
