package unnamed;

/** A media source's clock: its spec, the start time (-1 when unset) and whether it runs. */
public final class ClockSource implements ParamSet {
    public final SourceOwner owner;
    public final Object spec;
    public final long startUs;
    public final boolean running;

    public ClockSource(SourceOwner owner, Object spec, long startUs, boolean running) {
        this.owner = owner;
        this.spec = spec;
        this.startUs = startUs;
        this.running = running;
    }
}
