package unnamed;

/** Runs its action on the object given (a listener to tell, a resource to let go). */
public interface Runnable2 {
    void runOn(Object target);
}
