package unnamed;

/**
 * Stand-in: the ads SDK's handlers of the messages an ad's script engine sends. Ads are not
 * rebuilt; j, the handler of "/result" messages, is what the engine (AdScriptEngine) lets go when
 * it is destroyed.
 */
public final class ScriptMessageHandlers {
    public static final Object j = new Object();

    private ScriptMessageHandlers() {
    }
}
