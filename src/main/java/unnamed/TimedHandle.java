package unnamed;

public final class TimedHandle extends mb {
    public x05 handle;
    public long timestamp;
}
