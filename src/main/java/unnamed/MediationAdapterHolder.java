package unnamed;

/** Holds a mediation adapter (a) and tells it whether to show in immersive mode (b). */
public final class MediationAdapterHolder {
    public final wz8 a;
    public boolean immersive;

    public MediationAdapterHolder(wz8 adapter) {
        this.a = adapter;
    }

    public void b(boolean immersive) throws AdapterException {
        this.immersive = immersive;
    }
}
