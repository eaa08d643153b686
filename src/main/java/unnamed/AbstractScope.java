package unnamed;

/**
 * A continuation that keeps the form of itself its dispatcher resumes (owner), made once.
 */
public abstract class AbstractScope implements ScreenContext {
    public ScreenContext owner;
}
