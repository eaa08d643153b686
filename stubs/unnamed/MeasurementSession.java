package unnamed;

/** Stand-in for an ad measurement session; finish ends it. No measurement is made. */
public class MeasurementSession {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
