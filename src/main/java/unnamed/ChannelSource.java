package unnamed;

/** A media source's channel, made from its owner and channel spec. */
public final class ChannelSource implements SourceSpec {
    public final SourceOwner owner;
    public final Object spec;

    public ChannelSource(SourceOwner owner, Object spec) {
        this.owner = owner;
        this.spec = spec;
    }
}
