package unnamed;

/** Names of WMO weather codes: a short description, and the icon name (e.g. "10n" for rain at night). */
public final class WeatherCommon {
    private WeatherCommon() {
    }

    public static String description(int code) {
        if (code == 0) return "Clear sky";
        if (code == 1) return "Mainly clear";
        if (code == 2) return "Partly cloudy";
        if (code == 3) return "Overcast";
        if (code == 45 || code == 48) return "Fog";
        if (code >= 51 && code <= 57) return "Drizzle";
        if (code >= 61 && code <= 67) return "Rain";
        if (code >= 71 && code <= 77) return "Snow";
        if (code >= 80 && code <= 82) return "Rain showers";
        if (code == 85 || code == 86) return "Snow showers";
        if (code >= 95) return "Thunderstorm";
        return "Cloudy";
    }

    /** The same icon codes as the weather badge uses, with "d" by day and "n" by night. */
    public static String iconName(int code, boolean isDay) {
        String icon;
        if (code == 0) {
            icon = "01";
        } else if (code == 1 || code == 2) {
            icon = "02";
        } else if (code == 3) {
            icon = "04";
        } else if (code == 45 || code == 48) {
            icon = "50";
        } else if (code >= 51 && code <= 57) {
            icon = "09";
        } else if ((code >= 61 && code <= 67) || (code >= 80 && code <= 82)) {
            icon = "10";
        } else if ((code >= 71 && code <= 77) || code == 85 || code == 86) {
            icon = "13";
        } else if (code >= 95) {
            icon = "11";
        } else {
            icon = "03";
        }
        return icon + (isDay ? "d" : "n");
    }
}
