/*
 * Empty Callback4 implementation with no state or methods of its own.
 */
package unnamed;

public final class Marker2 implements Callback4 {}
