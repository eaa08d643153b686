package unnamed;

/** A value a suspended function keeps across a suspension. */
public class m12 {
    public Object value;
}
