package unnamed;

import java.util.Comparator;

/**
 * Orders card ids (suit * 13 + rank index): kind 2 by suit and then rank (a hand sorted by suit);
 * any other kind by rank and then suit.
 */
public final class IntComparator implements Comparator<Integer> {

    public final byte kind;

    public IntComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Integer a, Integer b) {
        if (kind == 2) return Integer.compare(a, b);
        int byRank = Integer.compare(a % 13, b % 13);
        return byRank != 0 ? byRank : Integer.compare(a / 13, b / 13);
    }
}
