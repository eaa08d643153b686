package unnamed;

/** How a background task ended, as reported to its result handler when it did not throw. */
public enum Outcome {
    DONE
}
