package unnamed;

/** A source that work is loaded from, handed to the loads and the launcher's setup. */
public interface DataSource {
}
