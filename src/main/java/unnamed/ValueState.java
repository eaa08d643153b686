package unnamed;

/** A value held as state: read with getValue, replaced with setValue. */
public class ValueState extends MutableValue {
    public ValueState(Object value) {
        super(value);
    }
}
