package unnamed;

/** The base of the themed charts (ThemedChartView). */
public abstract class ChartBase {
}
