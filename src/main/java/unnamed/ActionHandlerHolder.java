package unnamed;

/** Holds the handler an ad action is passed to. Part of the ads stand-in. */
public final class ActionHandlerHolder {

    public final Object handler;

    public ActionHandlerHolder(Object handler) {
        this.handler = handler;
    }
}
