package unnamed;

/**
 * Sunrise and sunset (civil twilight) at a place on a day. After calculate, sunrise and sunset are
 * in ms since 1970, or -1 where the sun does not rise or set that day, and isNight tells whether
 * the given time falls outside the day.
 */
public final class SunCalculator {
    public static SunCalculator instance;
    private static final double DEGREES_TO_RADIANS = Math.PI / 180.0;
    private static final long DAY_MILLIS = 86400000L;
    /** Noon of 2000-01-01, UTC. */
    private static final long UTC_2000 = 946728000000L;
    private static final float J0 = 0.0009f;
    private static final float CIVIL_TWILIGHT = -0.104719755f;
    private static final float C1 = 0.0334196f;
    private static final float C2 = 0.000349066f;
    private static final float C3 = 0.000005236f;
    private static final float OBLIQUITY = 0.40927971f;

    public long sunset;
    public long sunrise;
    public boolean isNight;

    public void calculate(double latitude, double longitude, long time) {
        float daysSince2000 = (float) (time - UTC_2000) / DAY_MILLIS;
        float meanAnomaly = 6.24006f + daysSince2000 * 0.01720197f;
        double trueAnomaly = meanAnomaly + C1 * Math.sin(meanAnomaly) + C2 * Math.sin(2 * meanAnomaly)
                + C3 * Math.sin(3 * meanAnomaly);
        double solarLongitude = trueAnomaly + 1.796593063 + Math.PI;
        double arcLongitude = -longitude / 360;
        float n = Math.round(daysSince2000 - J0 - arcLongitude);
        double solarTransit = n + J0 + arcLongitude + 0.0053 * Math.sin(meanAnomaly)
                - 0.0069 * Math.sin(2 * solarLongitude);
        double solarDeclination = Math.asin(Math.sin(solarLongitude) * Math.sin(OBLIQUITY));
        double latitudeRadians = latitude * DEGREES_TO_RADIANS;
        double cosHourAngle = (Math.sin(CIVIL_TWILIGHT) - Math.sin(latitudeRadians) * Math.sin(solarDeclination))
                / (Math.cos(latitudeRadians) * Math.cos(solarDeclination));
        if (cosHourAngle >= 1) {
            // polar night
            isNight = true;
            sunset = -1;
            sunrise = -1;
            return;
        }
        if (cosHourAngle <= -1) {
            // midnight sun
            isNight = false;
            sunset = -1;
            sunrise = -1;
            return;
        }
        float hourAngle = (float) (Math.acos(cosHourAngle) / (2 * Math.PI));
        sunset = Math.round((solarTransit + hourAngle) * DAY_MILLIS) + UTC_2000;
        sunrise = Math.round((solarTransit - hourAngle) * DAY_MILLIS) + UTC_2000;
        isNight = !(sunrise < time && sunset > time);
    }
}
