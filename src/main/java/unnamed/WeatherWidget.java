package unnamed;

/** Marks the desktop weather widget, whose presence makes the launcher refresh its widgets on start. */
public final class WeatherWidget {
}
