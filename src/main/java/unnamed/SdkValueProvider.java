package unnamed;

/** Provides a value; zzb gives it. */
public interface SdkValueProvider {
    Object zzb();
}
