package unnamed;

/** One of the sources a ConcatenatedTimeline joins: its timeline and its uid. */
public interface ChildSource {
    Timeline getTimeline();

    Object getUid();
}
