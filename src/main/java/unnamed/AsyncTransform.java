package unnamed;

/** Turns an input into a pending result. */
public interface AsyncTransform {

    AsyncResult apply(Object input);
}
