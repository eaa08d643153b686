package unnamed;

import java.io.IOException;

/** Reads and writes a Boolean as a JSON string ("true" or "false"), as map keys are written. */
public final class BooleanAsStringAdapter extends TypeAdapter2 {
    public static final BooleanAsStringAdapter c = new BooleanAsStringAdapter();

    @Override
    public Object b(JsonReader2 in) {
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        return Boolean.valueOf(in.nextString());
    }

    @Override
    public void c(GsonJsonWriter out, Object value) throws IOException {
        out.L(value == null ? null : value.toString());
    }
}
