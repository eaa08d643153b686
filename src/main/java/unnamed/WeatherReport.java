package unnamed;

import java.util.List;
import java.util.TimeZone;

/**
 * Weather now (°C, km/h), today's low and high, the condition (code, main group, text, icon), the
 * sun times, and the daily and hourly forecasts, in the device's time zone.
 */
public final class WeatherReport {
    public final float temperature;
    public final float feelsLike;
    public final float minTemperature;
    public final float maxTemperature;
    public final int conditionCode;
    public final float windSpeed;
    public final String main;
    public final String conditionText;
    public final String iconCode;
    public final long sunrise;
    public final long sunset;
    public final List daily;
    public final List hourly;
    public final String timeZoneId = TimeZone.getDefault().getID();

    public WeatherReport(float temperature, float feelsLike, float minTemperature, float maxTemperature, int conditionCode,
                         float windSpeed, String main, String conditionText, String iconCode, long sunrise, long sunset,
                         List daily, List hourly) {
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.conditionCode = conditionCode;
        this.windSpeed = windSpeed;
        this.main = main;
        this.conditionText = conditionText;
        this.iconCode = iconCode;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.daily = daily;
        this.hourly = hourly;
    }
}
