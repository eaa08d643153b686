/*
 * Pairs a name with a fold operation and an enabled flag, and the constructors chain so that a
 * name alone gets a DefaultFoldOperation of kind 18.
 */
package unnamed;

public final class AccessibilityKey {
    public boolean enabled;
    public final FoldOperation handler;
    public final String name;
    public AccessibilityKey(String str, FoldOperation handler) {
        this.name = str;
        this.handler = handler;
    }
    /**
     * Builds the default-handler key and then marks it enabled, while the other constructors leave
     * enabled false unless it is passed in.
     */
    public AccessibilityKey(String str, int i) {
        this(str);
        this.enabled = true;
    }
    public AccessibilityKey(String str, boolean enabled, FoldOperation handler) {
        this(str, handler);
        this.enabled = enabled;
    }
    @Override
    public final String toString() {
        return FileNames.concat("AccessibilityKey: ", this.name);
    }
    public AccessibilityKey(String str) {
        this(str, new DefaultFoldOperation((byte) 18));
    }
}
