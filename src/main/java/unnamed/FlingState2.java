/*
 * Mutable holder for one gesture's press and drag flags, start point, index, scale and velocity.
 */
package unnamed;

public final class FlingState2 {
    public boolean pressed;
    public boolean dragging;
    public float startX;
    public float startY;
    public int index;
    public float scale;
    public float velocity;
}
