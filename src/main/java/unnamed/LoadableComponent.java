package unnamed;

/** A component whose loading sets up the runtime it needs. */
public interface LoadableComponent {
}
