package unnamed;

/**
 * Takes the non-blank text typed into a search or name prompt.
 */
public interface QueryListener {
    void onQuery(String query);
}
