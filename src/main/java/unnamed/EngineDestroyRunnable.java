/*
 * Runnable that tears down the instance an engine holds in E, with the work chosen by a type code.
 * Every code destroys E if present and then sets it to null, so a second run does nothing. Codes 0
 * and 1 do only that; any other code first logs and calls engine.e with "/result" and a handler.
 */
package unnamed;

public final class EngineDestroyRunnable implements Runnable {
    public final byte type;
    public final AdScriptEngine engine;

    public EngineDestroyRunnable(AdScriptEngine engine, byte type) {
        this.type = type;
        this.engine = engine;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte type = this.type;
        AdScriptEngine engine = this.engine;
        switch (type) {
            case 0: {
                AdWebViewStandIn instance = engine.E;
                if (instance != null) {
                    instance.destroy();
                    engine.E = null;
                    return;
                }
                return;
            }
            case 1: {
                AdWebViewStandIn instance = engine.E;
                if (instance != null) {
                    instance.destroy();
                    engine.E = null;
                    return;
                }
                return;
            }
            // Every type other than 0 or 1 arrives here.
            default: {
                AdsSdkLog.a("maybeDestroy > Destroying engine.");
                engine.e("/result", ScriptMessageHandlers.j);
                AdWebViewStandIn instance = engine.E;
                if (instance != null) {
                    instance.destroy();
                    engine.E = null;
                    return;
                }
                return;
            }
        }
    }
}
