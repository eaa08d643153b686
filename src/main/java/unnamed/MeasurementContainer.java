package unnamed;

/** Holds the measurement flags that TypedFlagSource reads through holder.value. */
public final class MeasurementContainer {
    public static final MeasurementContainer instance = new MeasurementContainer();
    public final Holder holder = new Holder(new MeasurementFlags());

    private MeasurementContainer() {
    }

    /** One held value. */
    public static final class Holder {
        public final Object value;

        public Holder(Object value) {
            this.value = value;
        }
    }
}
