package unnamed;

/** A value wrapped together with the context it was made in. */
public abstract class BaseWrapper {
    public final Object value;
    public final WrapperContext context;

    protected BaseWrapper(Object value, WrapperContext context) {
        this.value = value;
        this.context = context;
    }
}
