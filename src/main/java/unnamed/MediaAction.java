/*
 * Declares the set of media transport commands as constants of a single enum.
 */
package unnamed;

public enum MediaAction {
    PLAY, PAUSE, PREVIOUS, NEXT
}
