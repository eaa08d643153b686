/*
 * Pairs a clear byte array with an encrypted one, and compares and hashes them by array contents
 * rather than by identity. The arrays are stored as passed, so later writes to them change both
 * equality and hash.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds
extends ExperimentKey {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(byte[] byArray, byte[] byArray2) {
        this.clearBlob = byArray;
        this.encryptedBlob = byArray2;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ExperimentKey)) return false;
        if (!Arrays.equals(this.clearBlob, object instanceof ExperimentIds ? ((ExperimentIds)object).clearBlob : ((ExperimentIds)object).clearBlob)) return false;
        if (!Arrays.equals(this.encryptedBlob, object instanceof ExperimentIds ? ((ExperimentIds)object).encryptedBlob : ((ExperimentIds)object).encryptedBlob)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the two content hashes using the constant 1000003, so instances with equal array
        // contents always hash alike.
        return (Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003 ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }
}
