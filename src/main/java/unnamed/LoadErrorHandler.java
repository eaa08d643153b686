package unnamed;

/** Keeps the level of load errors to report; reset clears it. */
public interface LoadErrorHandler {
    void setErrorLevel(int level);

    void reset();
}
