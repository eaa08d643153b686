package unnamed;

/** Hands out the application object, or a wrapper of it. */
public interface ObjectProvider {
    Object wrapApplication();
}
