package unnamed;

/** Told when loading a new ads engine failed (zza_3); zzb gives the adapter response. */
public interface EngineLoadFailureListener {
    void zza_3();

    MediationAdapterResponse zzb();
}
