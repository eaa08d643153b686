package unnamed;

/** Stand-in for a renamed library class: a delegate whose P is the source it wraps. */
public class d2c {
    public Object P;
}
