package unnamed;

/** Holds the three values that ProviderByType hands out. */
public final class t81 {
    public final Object F;
    public final Object G;
    public final Object H;

    public t81(Object F, Object G, Object H) {
        this.F = F;
        this.G = G;
        this.H = H;
    }
}
