package unnamed;

/** Provides a value; zzb gives it. */
public interface ejb {
    Object zzb();
}
