package unnamed;

/**
 * A session of the platform's input method with a text field: whether it is active, and the
 * transform from the field to the screen (16 values, column-major) that it places its cursor with.
 */
public class TextInputSession {
    public boolean active = true;
    public final float[] transform = new float[16];

    public boolean isActive() {
        return active;
    }

    public void applyTransform(float[] values) {
        System.arraycopy(values, 0, transform, 0, Math.min(values.length, transform.length));
    }
}
