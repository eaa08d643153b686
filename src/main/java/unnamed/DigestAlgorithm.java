/*
 * Names a digest algorithm by a string; three shared constants give SHA256, SHA384 and SHA512, and
 * toString() returns the stored name unchanged.
 */
package unnamed;

public final class DigestAlgorithm {
    public static final DigestAlgorithm SHA256 = new DigestAlgorithm("SHA256");
    public static final DigestAlgorithm SHA384 = new DigestAlgorithm("SHA384");
    public static final DigestAlgorithm SHA512 = new DigestAlgorithm("SHA512");
    public final String algorithm;

    public DigestAlgorithm(String algorithm2) {
        this.algorithm = algorithm2;
    }

    @Override
    public final String toString() {
        return this.algorithm;
    }
}
