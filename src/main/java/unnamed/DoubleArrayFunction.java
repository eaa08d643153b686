/*
 * Declares a function that turns an array of doubles into one double.
 */
package unnamed;

public interface DoubleArrayFunction {
    double evaluate(double[] args);
}
