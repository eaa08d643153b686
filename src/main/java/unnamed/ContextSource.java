package unnamed;

/** Supplies the context of ad requests. */
public interface ContextSource {

    AdContext get();
}
