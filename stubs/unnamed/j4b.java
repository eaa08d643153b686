package unnamed;

/** Stand-in for a renamed supplier: zza makes the product. */
public interface j4b {
    d5b zza();
}
