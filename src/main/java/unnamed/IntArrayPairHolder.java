package unnamed;

/** Two int arrays that go together, such as keys and values. */
public final class IntArrayPairHolder {
    public final int[] first;
    public final int[] second;

    public IntArrayPairHolder(int[] first, int[] second) {
        this.first = first;
        this.second = second;
    }
}
