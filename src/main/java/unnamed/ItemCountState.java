/*
 * A state holder with one mutable integer count.
 */
package unnamed;

public final class ItemCountState extends StateHolder {
    public int count;
}
