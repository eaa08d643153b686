package unnamed;

/** Stand-in for the ads SDK's holder of an ad measurement session (E). */
public class MeasurementSessionHolder {
    public MeasurementSession E;
}
