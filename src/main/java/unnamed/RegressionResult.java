package unnamed;

/**
 * A linear regression over the entered x,y pairs: the points, the fitted line, the correlation,
 * the x to predict at (null for none), the first line that failed to parse (0 for none) and
 * whether all x values are equal (vertical), when no line fits.
 */
public final class RegressionResult {
    public double[] xs = new double[0];
    public double[] ys = new double[0];
    public double slope;
    public double intercept;
    public double correlation;
    public Double queryX;
    public int errorLine;
    public boolean vertical;
}
