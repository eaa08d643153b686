package unnamed;

import java.util.Set;

/**
 * A sign-in in progress: the scopes asked for, the callback that takes the result, and the client
 * to finish once it is known.
 */
public class SignInHolder {

    /** The sign-in client, finished after every outcome. */
    public interface SignInClient {
        void finish();
    }

    public Set scopes;
    public FindState signInCallback;
    public SignInClient signInClient;
}
