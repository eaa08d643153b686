package unnamed;

/** A function run against the event store's open database. */
public interface n26 {
    Object apply(Object database);
}
