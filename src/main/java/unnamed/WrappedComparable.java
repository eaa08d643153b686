/*
 * Final class with no members that only declares the Marker interface.
 */
package unnamed;

public final class WrappedComparable implements Marker {
}
