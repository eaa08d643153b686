/*
 * Serves as the callback of a WebView script evaluation, and the reader gets one call per result,
 * with empty text whenever the result can't be read.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** Takes the {text: ...} object that the page returned and hands its text to the reader. */
public final class JsTextCallback implements ValueCallback<String> {
    public final ActivityTask task;
    public final PageTextRequest request;
    public final WebView view;
    public final boolean flag;

    public JsTextCallback(ActivityTask task, PageTextRequest request, WebView view, boolean flag) {
        this.task = task;
        this.request = request;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void onReceiveValue(String value) {
        String text = "";
        // A null or undefined script result arrives as the string null; it, an empty value, text
        // that is no JSON object and a missing text key all leave text empty.
        if (value != null && !value.isEmpty() && !"null".equals(value)) {
            try {
                text = new JSONObject(value).optString("text", "");
            } catch (JSONException e) {
                text = "";
            }
        }
        ((PageTextReader) task.third).onPageText(request, text);
    }
}
