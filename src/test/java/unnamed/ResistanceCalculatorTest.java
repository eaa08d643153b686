/*
 * Converts between arrays of colour-band indices and resistance values, in both directions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResistanceCalculatorTest {

    @Test
    public void readsAndWritesResistorColourCodes() {
        // Digits 4 and 7 make 47, and 47 times 10^2 is 4700. With 11 as the third entry, the same
        // digits give 0.47, which is 47 × 0.01.
        assertEquals(4700.0, ResistanceCalculator.computeValue(new int[]{4, 7, 2, 10}), 1e-9);
        assertEquals(0.47, ResistanceCalculator.computeValue(new int[]{4, 7, 11, 10}), 1e-9);
        assertArrayEquals(new int[]{4, 7, 2}, ResistanceCalculator.solveValues(4700, 4));
        // Five bands take three digits: 470 × 10^1.
        assertArrayEquals(new int[]{4, 7, 0, 1}, ResistanceCalculator.solveValues(4700, 5));
        assertArrayEquals(new int[]{4, 7, 11}, ResistanceCalculator.solveValues(0.47, 4));
        // 0.001 has no four-band code, so solveValues returns null.
        assertNull(ResistanceCalculator.solveValues(0.001, 4));
    }
}
