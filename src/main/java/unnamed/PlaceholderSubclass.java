/*
 * Declares a final RequestException subtype with no members of its own.
 */
package unnamed;

public final class PlaceholderSubclass extends RequestException {}
