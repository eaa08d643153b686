package unnamed;

/** A JavaScript engine of the ads SDK; K marks it to be destroyed. */
public interface AdsJavaScriptEngine {
    void K();
}
