package unnamed;

/** A two-way converter between a value and its animation vector. */
public final class TwoWayConverter {

    /** One direction of the conversion. */
    public interface Conversion {

        Object g(Object value);

        default Object lookup(Object value) {
            return g(value);
        }
    }

    /** Value to vector. */
    public final Conversion a;
    /** Vector to value. */
    public final Conversion b;

    public TwoWayConverter(Conversion toVector, Conversion fromVector) {
        this.a = toVector;
        this.b = fromVector;
    }
}
