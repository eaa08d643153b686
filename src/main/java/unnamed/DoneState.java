/*
 * A LoadState built with the largest int value as its argument.
 */
package unnamed;

/** Loaded. */
public final class DoneState extends LoadState {
    public DoneState() {
        super(Integer.MAX_VALUE);
    }
}
