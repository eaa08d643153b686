package unnamed;

/**
 * A unit of ad work that AdEventHandler's cmd 7 runs when an event reaches it.
 */
public interface AdTask {

    void execute();
}
