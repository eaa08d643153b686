package unnamed;

/** Stand-in for the ads SDK's callback of a measurement script session; F holds its session. */
public class MeasurementSessionCallback {
    public Object F;
}
