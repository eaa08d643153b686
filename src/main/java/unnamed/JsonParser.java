package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Reads and writes the app's JSON models; a field marked with SerializedName uses that JSON name. */
public class JsonParser {
    public final byte kind;
    private final Gson gson;

    public JsonParser(byte kind) {
        this.kind = kind;
        this.gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    return name != null ? name.value() : field.getName();
                })
                .create();
    }

    public <T> T fromJson(String json, JsonTypeRef<T> type) {
        return gson.fromJson(json, type.type);
    }

    public Object parse(String json, JsonTypeToken type) {
        return gson.fromJson(json, type.b);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** An ad preload for a holder: ads are not rebuilt here, so nothing loads and no outcome comes. */
    public void load(AdFormat2 format, String adUnitId, RequestConfig config, LoadListenerAdapter listener) {
    }

    /** Kind 5 builds a packed key format: j the key size, l the MAC key size, n the tag size, m the IV size, g the hash, b the variant. */
    public ColumnSpec g;
    public ByteOrderSpec b;
    private int keySize;
    private int macKeySize;
    private int tagSize;
    private int ivSize;

    public void j(int size) {
        keySize = size;
    }

    public void l(int size) {
        macKeySize = size;
    }

    public void n(int size) {
        tagSize = size;
    }

    public void m(int size) {
        ivSize = size;
    }

    public PackedFormat o() {
        return new PackedFormat(keySize, macKeySize, tagSize, ivSize, g, b);
    }
}
