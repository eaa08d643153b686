package unnamed;

/** A response being read: the exchange it belongs to is set once its headers are in. */
public final class ResponseBuilder {

    public Object exchange;
}
