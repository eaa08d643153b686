package unnamed;

/** A signal that an ad request carries. */
public abstract class BaseSignal {
}
