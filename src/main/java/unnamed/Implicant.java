package unnamed;

/**
 * A product term of a minimisation: the bits of value under the set bits of mask do not matter.
 */
public final class Implicant {

    public final int value;
    public final int mask;

    public Implicant(int value, int mask) {
        this.value = value & ~mask;
        this.mask = mask;
    }

    public final boolean covers(int minterm) {
        return (minterm & ~mask) == value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Implicant && ((Implicant) other).value == value && ((Implicant) other).mask == mask;
    }

    @Override
    public final int hashCode() {
        return value * 31 + mask;
    }
}
