package unnamed;

/**
 * The measurement flag that TypedFlagSource reads for the kinds without a flag of their own. No
 * provider overrides it here (the flag server is not rebuilt), so it has its default, 0.
 */
public final class MeasurementFlags {
    public static final ValueSupplier2 flag = new ValueSupplier2() {
        @Override
        public Object get() {
            return 0L;
        }
    };

    public MeasurementFlags() {
    }
}
