package unnamed;

/** What a finished piece of work hands to its done listener. */
public final class ResultBinding {
}
