package unnamed;

/** Makes an animation's keyframes into vectors with a converter. */
public interface SnapshotBuilder {
    IntSetSnapshot build(TwoWayConverter converter);
}
