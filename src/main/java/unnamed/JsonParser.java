package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Reads and writes the app's JSON models; a field marked with ty4 uses that JSON name. */
public class JsonParser {
    public final byte kind;
    private final Gson gson;

    public JsonParser(byte kind) {
        this.kind = kind;
        this.gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    ty4 name = field.getAnnotation(ty4.class);
                    return name != null ? name.value() : field.getName();
                })
                .create();
    }

    public <T> T fromJson(String json, JsonTypeRef<T> type) {
        return gson.fromJson(json, type.type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
