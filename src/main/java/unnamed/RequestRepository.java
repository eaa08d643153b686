package unnamed;

/** Where a handler finds the ads that earlier requests loaded. */
public interface RequestRepository {
}
