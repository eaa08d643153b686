package unnamed;

/** A focus property holder; Z is the property's value. */
public class u72 {
    public Object Z;
}
