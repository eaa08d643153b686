/*
 * Declares a final, empty subclass of ChartBase that adds no members.
 */
package unnamed;

public final class ThemedChartView extends ChartBase {
}
