/*
 * Relays JSON callback results to a ResultListener3, chosen by kind. Kind 0 passes every call
 * straight through. Any other kind drops an IllegalStateException thrown by the listener, and
 * turns a JSONException thrown from the listener's onSuccess into an onError call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Forwards JSON results and errors to a listener. */
public final class CallbackAdapter implements JsonResultCallback {
  public final byte kind;
  public final ResultListener3 delegate;

  public CallbackAdapter(Object ignoredClient, ResultListener3 delegate, byte kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final void onSuccess(JSONObject json) {
    switch (kind) {
      case 0:
        delegate.onSuccess(json);
        return;
      default:
        try {
          delegate.onSuccess(json);
        } catch (IllegalStateException ignored) {
        } catch (Exception e) {
          // A JSONException can arrive here without being declared.
          if (!(e instanceof JSONException)) throw e;
          delegate.onError(e);
        }
        return;
    }
  }

  @Override
  public final void onError(String s) {
    switch (kind) {
      case 0:
        delegate.onError(new ThreadInfo(s, (byte) 3));
        return;
      default:
        try {
          // A null message uses the ThreadInfo constructor without text. Kind 0 passes the null
          // string into the text constructor as it is.
          if (s == null) {
            delegate.onError(new ThreadInfo((byte) 3));
          } else {
            delegate.onError(new ThreadInfo(s, (byte) 3));
          }
        } catch (IllegalStateException ignored) {}
        return;
    }
  }
}
