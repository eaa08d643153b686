package unnamed;

/** A value a suspended function keeps across a suspension. */
public class ObjectRef {
    public Object value;
}
