/*
 * Adds no members; it only extends GameListener.
 */
package unnamed;

public interface GameListener2 extends GameListener {}
