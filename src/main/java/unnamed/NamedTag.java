/*
 * Final BaseTag subclass that passes a name and kind byte unchanged to its parent.
 */
package unnamed;

public final class NamedTag extends BaseTag {
    public NamedTag(String name, byte kind) {
        super(name, kind);
    }
}
