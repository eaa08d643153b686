package unnamed;

import android.webkit.ValueCallback;

/** Runs JavaScript in a page and hands back its result. */
public interface WebEvaluator {
    void evaluate(String script, ValueCallback callback);
}
