package unnamed;

import java.util.Comparator;

/**
 * Orders the terms of a minimal sum: shorter terms (more don't-care bits) first, then those
 * with more true literals, read from the first variable.
 */
public final class ImplicantComparator implements Comparator<Implicant> {

    public final int variableCount;

    public ImplicantComparator(int variableCount) {
        this.variableCount = variableCount;
    }

    @Override
    public final int compare(Implicant a, Implicant b) {
        int byLength = Integer.bitCount(b.mask) - Integer.bitCount(a.mask);
        if (byLength != 0) return byLength;
        return a.value != b.value ? Integer.compare(b.value, a.value) : Integer.compare(a.mask, b.mask);
    }
}
