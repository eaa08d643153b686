package unnamed;

import java.util.ArrayList;

/** Descriptive statistics of the entered numbers; values holds them sorted. */
public final class StatsResult {
    public double[] values = new double[0];
    public double sum;
    public double mean;
    public double median;
    public double populationVariance;
    public double sampleVariance;
    public double q1;
    public double q3;
    public final ArrayList<Double> modes = new ArrayList<>();
    public int modeCount;
    public final ArrayList<Double> outliers = new ArrayList<>();
}
