package unnamed;

/**
 * Gives a signed-in client access to the account it was granted.
 */
public interface AccountAccessor {
}
