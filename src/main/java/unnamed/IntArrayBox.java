package unnamed;

/** An int array held as one value. */
public final class IntArrayBox {
    public final int[] values;

    private IntArrayBox(int[] values) {
        this.values = values;
    }

    public static IntArrayBox of(int[] values) {
        return new IntArrayBox(values);
    }
}
