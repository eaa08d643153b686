/*
 * Checks MathEvaluator on calculator input: evaluating expressions typed with the calculator's
 * symbols, refusing unfinished input, and formatting results and fractions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MathEvaluatorTest {

    /**
     * Parses, sets the angle mode, then evaluates with an empty double array; parse throws on bad
     * syntax before the mode is set.
     */
    private static double eval(String text, int angleMode) {
        MathEvaluator evaluator = MathEvaluator.parse(text);
        evaluator.angleMode = angleMode;
        return evaluator.parser.evaluate(new double[0]);
    }

    @Test
    public void evaluatesWhatTheCalculatorKeysType() {
        // Multiplication binds tighter than plus: 3×4 gives 12, plus 2 is 14.
        assertEquals(14.0, eval("2+3\u00d74", 0), 1e-12);
        // a number or bracket next to another multiplies it
        assertEquals(2 * Math.PI, eval("2\u03c0", 0), 1e-12);
        assertEquals(15.0, eval("3(4+1)", 0), 1e-12);
        assertEquals(120.0, eval("5!", 0), 1e-12);
        assertEquals(-8.0, eval("\u22122^3", 0), 1e-12);
        // trigonometry follows the angle mode
        assertEquals(1.0, eval("sin(90)", 0), 1e-12);
        // Mode 0 reads angles in degrees and mode 1 in radians, so sin(90) and sin(π÷2) both give
        // 1.
        assertEquals(1.0, eval("sin(\u03c0\u00f72)", 1), 1e-12);
    }

    @Test
    public void refusesUnfinishedInput() {
        try {
            MathEvaluator.parse("2+");
            fail();
        } catch (MathSyntaxException expected) {
        }
        // parseNumber gives NaN instead of throwing, and it accepts a comma as the decimal mark.
        assertTrue(Double.isNaN(MathEvaluator.parseNumber("(1")));
        assertEquals(1.5, MathEvaluator.parseNumber("1,5"), 1e-12);
        // the point key, then the exponent key and a digit
        assertTrue(Double.isNaN(MathEvaluator.parseNumber(".E5")));
    }

    @Test
    public void formatsResultsAndFractions() {
        // With 3 significant digits, 1234567 rounds to 1230000. The third argument is the decimal
        // mark, and 1.5e20 switches to exponent form.
        assertEquals("1230000", MathEvaluator.format(1234567.0, 3, '.'));
        assertEquals("0,25", MathEvaluator.format(0.25, 12, ','));
        assertEquals("1.5E20", MathEvaluator.format(1.5e20, 12, '.'));
        assertNull(MathEvaluator.format(Double.NaN, 12, '.'));
        // -0.75 gives -3/4 with the sign on the numerator. π gives null, as no fraction within the
        // bound 100 is accepted.
        assertArrayEquals(new long[]{-3, 4}, MathEvaluator.approximateFraction(-0.75, 1000));
        assertNull(MathEvaluator.approximateFraction(Math.PI, 100));
    }
}
