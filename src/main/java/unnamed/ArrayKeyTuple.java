/*
 * Key of three ints and two int arrays whose equals and hashCode both go through java.util.Arrays,
 * so two tuples built from different but equal arrays are equal and hash alike as map keys.
 */
package unnamed;

import java.util.Arrays;

// Value object over three ints and two int arrays; the arrays are compared by content.
public final class ArrayKeyTuple extends Frame {
    public final int bitsA;
    public final int bitsB;
    public final int bitsC;
    /**
     * Both arrays are stored as passed, not copied, so changing one after construction changes
     * this tuple's equals and hashCode results.
     */
    public final int[] valuesA;
    public final int[] valuesB;

    public ArrayKeyTuple(int bitsA, int bitsB, int bitsC, int[] valuesA, int[] valuesB) {
        super("");
        this.bitsA = bitsA;
        this.bitsB = bitsB;
        this.bitsC = bitsC;
        this.valuesA = valuesA;
        this.valuesB = valuesB;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;
        ArrayKeyTuple arrayKeyTuple = (ArrayKeyTuple) obj;
        return this.bitsA == arrayKeyTuple.bitsA && this.bitsB == arrayKeyTuple.bitsB && this.bitsC == arrayKeyTuple.bitsC && Arrays.equals(this.valuesA, arrayKeyTuple.valuesA) && Arrays.equals(this.valuesB, arrayKeyTuple.valuesB);
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, the seed already folded in; e.g. bitsA = 1 gives r0 = 528, then each
        // later field is added after multiplying by 31.
        int r0 = this.bitsA + 527;
        int hashCode = ((((r0 * 31) + this.bitsB) * 31) + this.bitsC) * 31;
        int hashCode2 = (hashCode + Arrays.hashCode(this.valuesA)) * 31;
        return hashCode2 + Arrays.hashCode(this.valuesB);
    }
}
