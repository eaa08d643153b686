/*
 * fail always throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

public abstract class Validators {
    public static final void fail(String s) {
        throw new IllegalArgumentException(s);
    }
}
