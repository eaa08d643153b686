package unnamed;

/** Data handed over in a bundle: value is what it carries. */
public class IBundleData {
    public final Object value;

    public IBundleData(Object value) {
        this.value = value;
    }
}
