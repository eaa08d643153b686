package unnamed;

/** Takes the events it is registered for (configuration and window mode changes) as they come. */
public interface EventCallback extends androidx.core.util.Consumer {
}
