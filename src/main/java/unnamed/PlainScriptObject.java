package unnamed;

import java.util.List;

/**
 * A plain script object built from a map: H puts one property.
 */
public final class PlainScriptObject extends ScriptObject {

    public PlainScriptObject() {
        super("Object");
    }

    public final void H(String key, RequestSpec value) {
        putProperty(key, value);
    }

    @Override
    public final RequestSpec invoke(FormatBuilder interpreter, List args) {
        return RequestSpec.UNDEFINED;
    }
}
