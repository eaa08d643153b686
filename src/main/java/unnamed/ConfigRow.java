package unnamed;

/** A stored configuration row: the encoded config of one app. */
public final class ConfigRow {
    public final Object data;

    public ConfigRow(Object data) {
        this.data = data;
    }
}
