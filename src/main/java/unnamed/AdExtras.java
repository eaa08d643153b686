package unnamed;

/** The extras of an ad request; payload is a server-side ad's data, when the request has one. */
public final class AdExtras {
    public Object payload;
}
