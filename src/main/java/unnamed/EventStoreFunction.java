package unnamed;

/** A function run against the event store's open database. */
public interface EventStoreFunction {
    Object apply(Object database);
}
