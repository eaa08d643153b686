package unnamed;

import java.util.Set;

/**
 * A connected client that is told the account and scopes a sign-in resolved.
 */
public interface ClientRef {

    void onAccountResolved(AccountAccessor accessor, Set scopes);
}
