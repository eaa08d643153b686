package unnamed;

/** A loaded mediation ad: its adapter holder (b). */
public final class LoadedMediationAd {
    public final Object b;

    public LoadedMediationAd(MediationAdapterHolder adapterHolder) {
        this.b = adapterHolder;
    }
}
