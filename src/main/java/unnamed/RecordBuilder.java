package unnamed;

/**
 * Builds a ProbeRecord (F). build hands the record out; c, called before each change, makes F a
 * copy first if the record was handed out, so a built record never changes.
 */
public final class RecordBuilder {
    public Object F = new ProbeRecord();
    private boolean built;

    public void c() {
        if (built) {
            F = new ProbeRecord((ProbeRecord) F);
            built = false;
        }
    }

    public ProbeRecord build() {
        built = true;
        return (ProbeRecord) F;
    }
}
