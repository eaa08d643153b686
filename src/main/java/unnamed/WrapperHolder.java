package unnamed;

/** Holds what wrappers are made from: primary the context holder, configRef the config. */
public class WrapperHolder {
    public Object primary;
    public Object configRef;
}
