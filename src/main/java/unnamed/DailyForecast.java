package unnamed;

/** One day's forecast: the day (ms), low and high (°C), and its condition icon. */
public final class DailyForecast {
    public final long time;
    public final float min;
    public final float max;
    public final String icon;

    public DailyForecast(long time, float min, float max, String icon) {
        this.time = time;
        this.min = min;
        this.max = max;
        this.icon = icon;
    }
}
