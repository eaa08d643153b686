package unnamed;

/**
 * The applied theme's description, as the theme package supplies it. keys holds the service keys
 * that come with the theme, such as the weather widget's.
 */
public final class AppTheme {
    private final Keys keys;

    public AppTheme(Keys keys) {
        this.keys = keys;
    }

    public Keys getKeys() {
        return keys;
    }

    public static final class Keys {
        private final String weather_keys;

        public Keys(String weather_keys) {
            this.weather_keys = weather_keys;
        }

        public String getWeather_keys() {
            return weather_keys;
        }
    }
}
