package unnamed;

/** A job that may be created without running: start runs it, and tells whether this call did. */
public interface StartableJob extends Job {
    boolean start();
}
