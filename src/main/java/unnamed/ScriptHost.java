package unnamed;

import java.util.ArrayList;

/**
 * A script value with named properties: put (null removes), has and get (absent reads as
 * undefined). invokeMember answers the methods every such object has: hasOwnProperty(name).
 */
public interface ScriptHost {
    void putProperty(String key, RequestSpec value);

    boolean hasProperty(String key);

    RequestSpec getProperty(String name);

    static RequestSpec invokeMember(ScriptHost host, StringWrapper name, FormatBuilder interpreter, ArrayList args) {
        if ("hasOwnProperty".equals(name.value) && args.size() == 1) {
            return new BooleanWrapper(host.hasProperty(((RequestSpec) args.get(0)).asString()));
        }
        throw new IllegalArgumentException(String.format("Object has no function %s", name.value));
    }
}
