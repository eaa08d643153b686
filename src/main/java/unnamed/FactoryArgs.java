package unnamed;

import android.content.Context;

/** A provider of a value that is already made: get gives it (instance and value are the same). */
public final class FactoryArgs implements ToolCallback {
    public final Object instance;
    public final Object value;

    public FactoryArgs(Object instance) {
        this.instance = instance;
        this.value = instance;
    }

    public static FactoryArgs fromContext(Context context) {
        return new FactoryArgs(context);
    }

    public static FactoryArgs fromString(String text) {
        return new FactoryArgs(text);
    }

    @Override
    public Object get() {
        return instance;
    }
}
