/*
 * Two constants that name a horizontal or a vertical orientation.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
