package unnamed;

/** A further ad event, raised once when it is triggered. */
public enum SecondaryAdEvent {
    TRIGGERED
}
