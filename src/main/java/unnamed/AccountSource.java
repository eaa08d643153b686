package unnamed;

/** Gives a signed-in client's account to the service broker (Play services stand-in: none is signed in). */
public interface AccountSource {
}
