/*
 * Builds swatches with known pixel counts and checks which one MaxItemSelector picks.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** A palette's leading swatch: the one with the most pixels. */
public class MaxItemSelectorTest {
    @Test
    public void largestPopulationLeadsAndTheFirstWinsATie() {
        Swatch small = new Swatch(0xFF112233, 5);
        Swatch big = new Swatch(0xFF445566, 40);
        Swatch tie = new Swatch(0xFF778899, 40);

        // big and tie both count 40. big comes first in the list and wins, and an empty list
        // selects null.
        assertSame(big, new MaxItemSelector(Arrays.asList(small, big, tie), new ArrayList()).selected);
        assertNull(new MaxItemSelector(new ArrayList(), new ArrayList()).selected);
    }
}
