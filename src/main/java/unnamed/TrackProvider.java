/*
 * Supplies an array of track entries through a single method.
 */
package unnamed;

public interface TrackProvider {

    TrackEntry[] getTracks();
}
