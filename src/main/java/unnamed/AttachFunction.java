package unnamed;

/** Attaches something to the given object and returns what it attached, or the result. */
public interface AttachFunction {

    Object attach(Object target);
}
