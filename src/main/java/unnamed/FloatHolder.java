package unnamed;

/** A fixed float value, such as a direction of -1 or +1. */
public final class FloatHolder {
    public final float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
