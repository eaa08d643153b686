package unnamed;

/** Holds a mediation adapter (a) and tells it whether to show in immersive mode (b). */
public final class MediationAdapterHolder {
    public final InterstitialAdapter a;
    public boolean immersive;

    public MediationAdapterHolder(InterstitialAdapter adapter) {
        this.a = adapter;
    }

    public void b(boolean immersive) throws AdapterException {
        this.immersive = immersive;
    }
}
