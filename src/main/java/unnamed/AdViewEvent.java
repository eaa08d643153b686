package unnamed;

/** An ad view's event as the ads SDK hands it to its listeners: j is set when the view was shown. */
public class AdViewEvent {
    public boolean j;
}
