/*
 * Interface for sources that give a float for an epoch-millisecond time and an Input.
 */
package unnamed;

public interface TimedValueSource {
    float valueAt(long epochTimeMillis, Input sliderPositionProvider);
}
