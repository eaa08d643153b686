/*
 * An immutable value: every field is final and set once by the constructor, so a snapshot is
 * replaced rather than changed. The nested Companion hands out the single Serializer, whose toJson
 * writes each field under a JSON key; WeatherRepository.Json.encode calls it and turns its
 * JSONException into an IllegalArgumentException. The JSON holds only text and numbers, so the
 * forecast lists keep just each entry's string form.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The weather the widgets show: the place, the current conditions, today's range, sun times, the
 * hourly and daily forecasts and the air quality, with the time it was fetched. It is saved as
 * JSON through its serializer.
 */
public final class WeatherSnapshot {

    /**
     * The only way shown to reach the serializer from outside: Companion.serializer() returns the
     * shared Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();

    public final String city;
    public final double temperature;
    public final double feelsLike;
    public final double minTemperature;
    public final double maxTemperature;
    public final int conditionCode;
    public final double windSpeed;
    public final String conditionText;
    public final String iconCode;
    public final String timeZoneId;
    public final long sunrise;
    public final long sunset;
    /**
     * Raw lists of forecast entries; they are saved through String.valueOf of each item.
     */
    public final List hourly;
    public final long fetchedAt;
    /**
     * The place, air index and PM2.5 fields are boxed so they can be null. Passing a null to
     * JSONObject.put removes the key, so a null one is absent from the saved JSON rather than
     * stored as null.
     */
    public final Double latitude;
    public final Double longitude;
    public final List daily;
    public final Integer airQualityIndex;
    public final Float pm25;

    public WeatherSnapshot(String city, double temperature, double feelsLike, double minTemperature,
            double maxTemperature, int conditionCode, double windSpeed, String conditionText,
            String iconCode, String timeZoneId, long sunrise, long sunset, List hourly, long fetchedAt,
            Double latitude, Double longitude, List daily, Integer airQualityIndex, Float pm25) {
        this.city = city;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.conditionCode = conditionCode;
        this.windSpeed = windSpeed;
        this.conditionText = conditionText;
        this.iconCode = iconCode;
        this.timeZoneId = timeZoneId;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.hourly = hourly;
        this.fetchedAt = fetchedAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.daily = daily;
        this.airQualityIndex = airQualityIndex;
        this.pm25 = pm25;
    }

    public static final class Companion {
        public final Serializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /** Writes a snapshot as a JSON object; forecast entries are written as their text. */
    public static final class Serializer {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * JSONObject.put of a double throws JSONException on NaN or infinity, so a temperature,
         * wind speed or coordinate that is NaN fails the whole encode. airQualityIndex is written
         * under the key "aqi", not its field name.
         */
        public final JSONObject toJson(WeatherSnapshot s) throws JSONException {
            return new JSONObject().put("city", s.city).put("temperature", s.temperature)
                    .put("feelsLike", s.feelsLike).put("minTemperature", s.minTemperature)
                    .put("maxTemperature", s.maxTemperature).put("conditionCode", s.conditionCode)
                    .put("windSpeed", s.windSpeed).put("conditionText", s.conditionText)
                    .put("iconCode", s.iconCode).put("timeZoneId", s.timeZoneId)
                    .put("sunrise", s.sunrise).put("sunset", s.sunset)
                    .put("hourly", list(s.hourly)).put("fetchedAt", s.fetchedAt)
                    .put("latitude", s.latitude).put("longitude", s.longitude)
                    .put("daily", list(s.daily)).put("aqi", s.airQualityIndex).put("pm25", s.pm25);
        }

        /**
         * A null list is written as an empty array, not left out. Each item becomes its
         * String.valueOf text, so a null entry is stored as the string "null".
         */
        public static JSONArray list(List items) {
            JSONArray array = new JSONArray();
            if (items != null) for (Object item : items) array.put(String.valueOf(item));
            return array;
        }
    }
}
