package unnamed;

/** Finds the class that called into the logger, for log sites. */
public abstract class CallerResolverBase {
}
