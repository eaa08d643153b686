package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Collects the elements of a serial descriptor being built: per element its name, descriptor,
 * annotations and whether it is optional. Names must be unique.
 */
public final class DescriptorBuilder {
    public final String serialName;
    public final ArrayList<String> elementNames = new ArrayList<>();
    public final ArrayList<Object> elementDescriptors = new ArrayList<>();
    public final ArrayList<List> elementAnnotations = new ArrayList<>();
    public final ArrayList<Boolean> elementOptionality = new ArrayList<>();
    private final HashSet<String> uniqueNames = new HashSet<>();

    public DescriptorBuilder(String serialName) {
        this.serialName = serialName;
    }

    /** Adds a required element with no annotations. */
    public static void addElement(DescriptorBuilder builder, String name, Object descriptor) {
        if (!builder.uniqueNames.add(name)) {
            throw new IllegalArgumentException("Element with name '" + name + "' is already registered in " + builder.serialName);
        }
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
        builder.elementAnnotations.add(Collections.emptyList());
        builder.elementOptionality.add(Boolean.FALSE);
    }
}
