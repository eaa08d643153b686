package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The working state of one search for @Subscribe methods, pooled between searches. checkAdd keeps
 * one method per signature: a subclass's override hides its superclass's method.
 */
public final class MethodSearchState {
    public Object methods;
    public Object methodsByEventType;
    public Object classesByMethodKey;
    public Object methodKeyBuilder;
    public Object currentClass;
    public boolean skipSuperClasses;

    /** True when method should be added for eventType, false when a subclass already has it. */
    public boolean checkAdd(Method method, Class eventType) {
        StringBuilder key = (StringBuilder) methodKeyBuilder;
        key.setLength(0);
        key.append(method.getName()).append('>').append(eventType.getName());
        String methodKey = key.toString();
        Class declaring = method.getDeclaringClass();
        HashMap<String, Class> classes = (HashMap<String, Class>) classesByMethodKey;
        Class previous = classes.put(methodKey, declaring);
        if (previous == null || previous.isAssignableFrom(declaring)) {
            return true;
        }
        // The method seen first belongs to a subclass, which overrides this one.
        classes.put(methodKey, previous);
        return false;
    }
}
