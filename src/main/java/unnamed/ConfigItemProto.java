package unnamed;

/**
 * One flag as the config service sends it: its key and one value, whose type typeCase tells
 * (1 long, 2 bool, 3 double, 4 string, 5 bytes; 0 none).
 */
public final class ConfigItemProto {
    public final String key;
    public final int typeCase;
    public final Object value;

    public ConfigItemProto(String key, int typeCase, Object value) {
        this.key = key;
        this.typeCase = typeCase;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getTypeCase() {
        return typeCase;
    }

    public long getLongValue() {
        return typeCase == 1 ? (Long) value : 0L;
    }

    public boolean getBoolValue() {
        return typeCase == 2 && (Boolean) value;
    }

    public double getDoubleValue() {
        return typeCase == 3 ? (Double) value : 0.0;
    }

    public String getStringValue() {
        return typeCase == 4 ? (String) value : "";
    }

    public ByteData getBytesValue() {
        return typeCase == 5 ? (ByteData) value : new ByteData(new byte[0]);
    }
}
