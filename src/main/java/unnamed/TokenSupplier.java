package unnamed;

/** Gives the current access token, or null when there is none. */
public interface TokenSupplier {
    Object current();
}
