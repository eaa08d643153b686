package unnamed;

/** A value delivered to a success callback. */
public final class ResultHolder3 {

    public final Object value;

    public ResultHolder3(Object value) {
        this.value = value;
    }
}
