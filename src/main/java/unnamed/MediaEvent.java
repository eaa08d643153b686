package unnamed;

/**
 * A media event that AdEventHandler hands to each MediaEventListener.
 */
public class MediaEvent {
}
