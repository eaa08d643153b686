package unnamed;

/** One hour's forecast: temperature (°C), weather code, time (unix s) and condition icon. */
public final class HourlyForecast {
    public final float temperature;
    public final int code;
    public final long time;
    public final String icon;

    public HourlyForecast(float temperature, int code, long time, String icon) {
        this.temperature = temperature;
        this.code = code;
        this.time = time;
        this.icon = icon;
    }
}
