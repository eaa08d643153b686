package unnamed;

/** Told when the user asks for a list to be refreshed. */
public interface RefreshListener {

    default void onRefresh() {
    }
}
