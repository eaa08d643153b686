package unnamed;

/** The credentials a session signs in with. */
public class Credentials {
}
