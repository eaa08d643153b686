package unnamed;

/** Holds the callback told when a rewarded ad has been shown. Part of the ads stand-in. */
public final class ConsentCallbackHolder {

    public final Object callback;

    public ConsentCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
