package unnamed;

/** Turns an event into the payload bytes it is sent as. */
public interface PayloadTransformer {
    byte[] apply(Object event);
}
