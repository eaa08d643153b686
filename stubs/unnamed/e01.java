package unnamed;

/**
 * Stand-in for a helper of the shrunk protobuf runtime (renamed e01): l() stands where a field
 * descriptor of the field set would be asked about its field. No field set of this build holds
 * such an entry, so there is nothing to check.
 */
public final class e01 {
    private e01() {
    }

    public static void l() {
    }
}
