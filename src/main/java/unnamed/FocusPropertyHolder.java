package unnamed;

/** A focus property holder; Z is the property's value. */
public class FocusPropertyHolder {
    public Object Z;
}
