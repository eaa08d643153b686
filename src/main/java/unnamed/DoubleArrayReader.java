package unnamed;

/** Reduces an array of numbers to one value. */
public interface DoubleArrayReader {
    double evaluate(double[] values);
}
