package unnamed;

/** Holds the three values that ProviderByType hands out. */
public final class ProviderByTypeSource {
    public final Object F;
    public final Object G;
    public final Object H;

    public ProviderByTypeSource(Object F, Object G, Object H) {
        this.F = F;
        this.G = G;
        this.H = H;
    }
}
