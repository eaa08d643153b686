/*
 * Base for script objects that carry a class name and a map of named properties, answering
 * RequestSpec and ScriptHost calls from that state; subclasses supply invoke.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements RequestSpec, ScriptHost {
    public final String className;
    public final HashMap properties = new HashMap();

    public ScriptObject(String className) {
        this.className = className;
    }

    @Override
    public RequestSpec copy() {
        // Returns the same instance, so every copy shares one property map.
        return this;
    }

    public abstract RequestSpec invoke(FormatBuilder interpreter, List args);

    @Override
    public final void putProperty(String key, RequestSpec value) {
        // A null value deletes the key, so no property is stored as null and getProperty then
        // returns UNDEFINED for it.
        if (value == null) {
            this.properties.remove(key);
        } else {
            this.properties.put(key, value);
        }
    }

    @Override
    public final boolean hasProperty(String key) {
        return this.properties.containsKey(key);
    }

    /**
     * Every object is truthy, and asDouble below makes it NaN as a number.
     */
    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final Iterator keyIterator() {
        return new PropertyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final String asString() {
        return this.className;
    }

    /**
     * Equality and hashCode use className alone, so two objects with the same name are equal
     * whatever their properties; a null name equals only the same instance.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ScriptObject) {
            String str = this.className;
            if (str == null) {
                return false;
            }
            return str.equals(((ScriptObject) obj).className);
        }
        return false;
    }

    @Override
    public final RequestSpec callMethod(String str, FormatBuilder interpreter, ArrayList arrayList) {
        // "toString" yields the class name; any other name goes through ScriptHost.invokeMember.
        return "toString".equals(str) ? new StringWrapper(this.className) : ScriptHost.invokeMember(this, new StringWrapper(str), interpreter, arrayList);
    }

    @Override
    public final RequestSpec getProperty(String name) {
        return this.properties.containsKey(name) ? (RequestSpec) this.properties.get(name) : RequestSpec.UNDEFINED;
    }

    @Override
    public final Double asDouble() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final int hashCode() {
        return this.className != null ? this.className.hashCode() : 0;
    }
}
