package unnamed;

import java.util.List;

/** Weather now (°C, %, km/h), today's low and high, sun times, and the daily and hourly forecasts. */
public final class WeatherReport {
    public final float temperature;
    public final float feelsLike;
    public final float low;
    public final float high;
    public final int humidity;
    public final float wind;
    public final String main;
    public final String condition;
    public final String icon;
    public final long sunrise;
    public final long sunset;
    public final List daily;
    public final List hourly;

    public WeatherReport(float temperature, float feelsLike, float low, float high, int humidity, float wind, String main,
                         String condition, String icon, long sunrise, long sunset, List daily, List hourly) {
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.low = low;
        this.high = high;
        this.humidity = humidity;
        this.wind = wind;
        this.main = main;
        this.condition = condition;
        this.icon = icon;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.daily = daily;
        this.hourly = hourly;
    }
}
