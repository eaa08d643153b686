package unnamed;

/** A loaded mediation ad: its adapter holder (b). */
public final class sy9 {
    public final Object b;

    public sy9(MediationAdapterHolder adapterHolder) {
        this.b = adapterHolder;
    }
}
