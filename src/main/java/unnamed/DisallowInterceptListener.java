package unnamed;

/** Told whether a parent may intercept the touch events that a TouchHandler takes. */
public interface DisallowInterceptListener {
    void invoke(boolean disallowIntercept);
}
