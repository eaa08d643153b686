package unnamed;

/** One of the sources a ConcatenatedTimeline joins: its timeline and its uid. */
public interface ChildSource {
    rn8 getTimeline();

    Object getUid();
}
