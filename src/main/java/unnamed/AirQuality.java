package unnamed;

/**
 * Current air quality at a place: the US AQI and the PM2.5 concentration in µg/m³; either may be
 * null when the service has no value.
 */
public final class AirQuality {
    public final Integer index;
    public final Float concentration;

    public AirQuality(Integer index, Float concentration) {
        this.index = index;
        this.concentration = concentration;
    }
}
