/*
 * A fixed release version: every instance holds the same integer value. Equality, hashing and
 * ordering use only that integer, while toString returns a constant version string.
 */
package unnamed;

public final class ReleaseVersion implements Comparable {
    public static final ReleaseVersion DEFAULT = new ReleaseVersion();
    public final int value;

    public ReleaseVersion() {
        this.value = 132106;
    }

    @Override
    public final String toString() {
        return "2.4.10";
    }

    @Override
    public final boolean equals(Object obj) {
        ReleaseVersion sdkversion = null;
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReleaseVersion) {
            sdkversion = (ReleaseVersion) obj;
        }
        if (sdkversion == null) {
            return false;
        }
        if (this.value != sdkversion.value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final int compareTo(Object obj) {
        ReleaseVersion sdkversion = (ReleaseVersion) obj;
        sdkversion.getClass();
        // Subtraction is negative, zero or positive depending on which value is larger; getClass
        // throws first on a null argument.
        return this.value - sdkversion.value;
    }
}
