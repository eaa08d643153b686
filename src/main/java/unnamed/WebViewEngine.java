package unnamed;

/** A JavaScript engine that runs in a web view: invoke calls a function with a JSON argument. */
public interface WebViewEngine {

    void invoke(String functionName, String json);
}
