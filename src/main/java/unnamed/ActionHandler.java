/*
 * Declares the callbacks a handler provides: it is attached to a view, receives touch events,
 * state changes and stack traces, builds title, label and description strings from a context and
 * root view, and runs named actions with JSON arguments on the executor it returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
  public void attachView(View view);
  public void reportStackTrace(StackTraceElement[] stackTrace);

  public void onTouch(MotionEvent event);
  public void onStateChanged(int endState, int currentState, int oldState);

  public String getTitle(Context context);
  public String getDefaultTitle(Context context);

  public String buildTitle(Context context, String title, View root);
  public String buildLabel(Context context, String extra, View root, Activity activity);
  public String buildDescription(Context context, View root, Activity activity);

  /** Where handleAction runs. */
  public Executor getExecutor();

  /** True when this handler took the named action. */
  public boolean handleAction(String action, JSONObject args);
}
