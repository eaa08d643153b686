/*
 * Adds no behaviour of its own; the constructor only passes the source to ExtensionBase.
 */
package unnamed;

public final class ExtensionBuilder extends ExtensionBase {
    public ExtensionBuilder(ExtensionSource extensionSource) {
        super(extensionSource);
    }
}
