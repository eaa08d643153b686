package unnamed;

/** One of the sources a kxb joins: its timeline and its uid. */
public interface ChildSource {
    rn8 getTimeline();

    Object getUid();
}
