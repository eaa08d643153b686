/*
 * Routes callbacks from network requests, billing queries, window insets, a task result and a
 * widget picker back into one MainActivity. The constructor's kind byte picks the branch in the
 * methods that switch on it, so one class serves several registrations. Results are handed on
 * through MainActivity methods, its background and UI-thread runners, or shared preferences.
 * Insets handling also remembers the last insets on the activity and, when the view's legacy
 * fullscreen flags are set, rewrites the returned insets.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Each instance is built for one registration, and the kind byte decides which branch
 * onPurchaseError, onResult and onWidgetPicked take.
 */
public final class ActivityCallbacks implements ErrorCallback2, CategorySelectListener, PurchasesQueryListener, ResultHolder2, ListResultListener, PinCallback, InsetsListener.Receiver {
    public final byte kind;
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh(ArrayList arrayList) {
        boolean debug = MainActivity.debugEnabled;
        // The passed list is ignored; the activity reloads its items from its own source.
        activity.reloadItems();
    }

    @Override
    public final void onPurchaseError(RequestException error) {
        // Kind 1 handles purchase API failures; every other kind treats the error as a status
        // lookup failure.
        switch (kind) {
            case 1:
                boolean debug = MainActivity.debugEnabled;
                String errorMessage = "Unknown error";
                ResponseInfo networkResponse = error.errorInfo;
                // With a response, the message becomes "HTTP <code>: <body>", for example "HTTP
                // 500: oops"; without one, the exception's message is used, else "Unknown error".
                if (networkResponse != null) {
                    int statusCode = networkResponse.statusCode;
                    try {
                        String responseBody = new String(networkResponse.body, StandardCharsets.UTF_8);
                        errorMessage = "HTTP " + statusCode + ": " + responseBody;
                        Log.e("InAppPurchase", "Purchase API error response body: " + responseBody);
                    } catch (Exception e) {
                        errorMessage = "HTTP " + statusCode + ": Unable to parse response";
                    }
                } else if (error.getMessage() != null) {
                    errorMessage = error.getMessage();
                }
                Log.e("InAppPurchase", "Purchase API error: " + errorMessage);
                Log.e("InAppPurchase",
                        "Request details - Type: " + activity.purchaseType + ", ID: " + activity.purchaseId + ", Price: " + activity.purchasePrice + ", Currency: " + activity.purchaseCurrency);
                // The request is finished even on failure, so the activity does not stay waiting
                // for a result.
                activity.finishPurchaseRequest();
                return;
            default:
                boolean debugDefault = MainActivity.debugEnabled;
                if (error != null) {
                    ResponseInfo responseInfo = error.errorInfo;
                    // Only a 404 clears the stored app status JSON; other codes and responses with
                    // no status leave it as it is.
                    if (responseInfo != null && responseInfo.statusCode == 404) {
                        AppPrefs.setAppStatusJson(activity.hostActivity, null);
                    }
                }
                return;
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingStatus billingResult, List billingList) {
        boolean debug = MainActivity.debugEnabled;
        // Any nonzero response code skips the whole update, so the premium flag is never cleared
        // on a failed query.
        if (billingResult.responseCode != 0) return;
        boolean foundPremium = false;
        Iterator iterator = billingList.iterator();
        while (iterator.hasNext()) {
            PurchaseRecord purchase = (PurchaseRecord) iterator.next();
            // A record counts only if its products include "premium_monthly" and its state equals
            // 1; each matching record is passed to handlePurchase.
            if (purchase.getProducts().contains("premium_monthly") && purchase.getState() == 1) {
                activity.handlePurchase(purchase, false);
                foundPremium = true;
            }
        }
        // The flag is reset only when no matching record was found and it is currently true. For
        // example, an empty list with the flag true sets it to false and posts the UI task, while
        // a second identical call does nothing.
        if (!foundPremium && activity.hostActivity.getPreferences(0).getBoolean("isPremiumSubscribed", false)) {
            activity.hostActivity.getPreferences(0).edit().putBoolean("isPremiumSubscribed", false).apply();
            activity.runOnUiThread(new MainActivityTask(activity, (byte) 27));
        }
    }

    @Override
    public final void onResult(Object value) {
        String str = (String) value;
        switch (kind) {
            // Kind 0 only logs the success body and finishes the pending purchase request.
            case 0:
                boolean debug = MainActivity.debugEnabled;
                Log.d("InAppPurchase", "Purchase API success: " + str);
                activity.finishPurchaseRequest();
                return;
            case 2:
                boolean debug3 = MainActivity.debugEnabled;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // The payload is taken from data.data, and only when "success" is true. A
                    // missing level or success=false skips the background task without error.
                    JSONObject data = jsonObject.optBoolean("success") ? jsonObject.optJSONObject("data") : null;
                    JSONObject innerData = data != null ? data.optJSONObject("data") : null;
                    if (innerData != null) {
                        String response = innerData.toString();
                        activity.runOnBackground(new ActivityStringTask(activity, response, (byte) 2));
                    }
                } catch (Exception e) {
                    Logger3.logException("MainActivity", e);
                }
                return;
            // Every other kind treats the body as a config response.
            default:
                boolean debug2 = MainActivity.debugEnabled;
                try {
                    Context context = activity.hostActivity;
                    PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                            .putLong("last_config_fetch_time", System.currentTimeMillis()).apply();
                    Context context2 = activity.hostActivity;
                    HashMap hashMap = JsonCache.MEMORY_CACHE;
                    // A null body is cached as an empty string, but handleConfigResponse still
                    // gets the original value, null included.
                    String cached = str != null ? str : "";
                    HashMap hashMap2 = JsonCache.MEMORY_CACHE;
                    // The cache map is shared, so writes go through its own monitor.
                    synchronized (hashMap2) {
                        hashMap2.put("cached_config_response", cached);
                    }
                    if (context2 != null) {
                        Context appContext = context2.getApplicationContext();
                        // The cached body is also handed to an async task on the application
                        // context, so the activity need not outlive it.
                        ExecutorFactory.runAsync(new ConfigCacheTask(appContext, cached, (byte) 1));
                    }
                    activity.handleConfigResponse(str);
                } catch (Exception e) {
                    Logger3.logException("MainActivity", e);
                }
                return;
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsetsCompat) {
        boolean debug = MainActivity.debugEnabled;
        // The activity is told only when the insets differ from the last stored value, so repeat
        // dispatches of equal insets do not re-run onInsetsChanged.
        if (!windowInsetsCompat.equals(activity.lastInsets)) {
            activity.lastInsets = windowInsetsCompat;
            activity.onInsetsChanged();
        }
        WindowInsetsWrapper result = ContentCommitter.dispatchApplyInsets(view, windowInsetsCompat);
        WeakHashMap ignoredViews = ViewInsetsRegistry.ignoredViews;
        // Consumed insets are returned untouched, and so are views whose entry in ignoredViews is
        // TRUE.
        if (result.impl.isConsumed()) {
            return result;
        }
        if (!Boolean.TRUE.equals(ViewInsetsRegistry.ignoredViews.get(view))) {
            int systemUiVisibility = view.getSystemUiVisibility();
            int i = 0;
            // View.SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) maps to inset type 2 and
            // SYSTEM_UI_FLAG_FULLSCREEN (4) maps to type 1. For example, visibility 6 gives i = 3,
            // and both types are zeroed.
            if ((systemUiVisibility & 2) != 0) {
                i = 2;
            }
            if ((systemUiVisibility & 4) != 0) {
                i |= 1;
            }
            if (i != 0) {
                InsetsBuilderBase workaroundCompat;
                // The builder is chosen from the newest API level first, so each device gets the
                // highest class its SDK_INT reaches.
                if (Build.VERSION.SDK_INT >= 36) {
                    workaroundCompat = new InsetsBuilderApi36(result);
                } else if (Build.VERSION.SDK_INT >= 35) {
                    workaroundCompat = new InsetsBuilderApi35(result);
                } else if (Build.VERSION.SDK_INT >= 34) {
                    workaroundCompat = new InsetsBuilderApi34(result);
                } else if (Build.VERSION.SDK_INT >= 31) {
                    workaroundCompat = new InsetsBuilderApi31(result);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    workaroundCompat = new InsetsBuilderApi30(result);
                } else if (Build.VERSION.SDK_INT >= 29) {
                    workaroundCompat = new InsetsBuilderApi29(result);
                } else {
                    workaroundCompat = new InsetsBuilderLegacy(result);
                }
                int i2 = i & 2;
                if (i2 != 0) {
                    workaroundCompat.setInsets(2, InsetValues.NONE);
                }
                int i3 = 1;
                if ((i & 1) == 0) {
                    i3 = 0;
                }
                if (i3 != 0) {
                    workaroundCompat.setInsets(1, InsetValues.NONE);
                }
                result = workaroundCompat.build();
            }
        }
        return result;
    }

    @Override
    public final void onReady(Task2 task) {
        boolean debug = MainActivity.debugEnabled;
        // A failed task does nothing; on success the provider's current value goes to a background
        // task.
        if (task.isSuccessful()) {
            String value = activity.valueProvider.getValue();
            activity.runOnBackground(new ActivityStringTask(activity, value, (byte) 0));
        }
    }

    @Override
    public final void onWidgetPicked() {
        switch (kind) {
            // Kind 10 reloads widgets only if the home screen view exists, but shows the "added"
            // toast either way.
            case 10:
                boolean debugFav = MainActivity.debugEnabled;
                HomeScreenView homeScreenView = activity.homeScreenView;
                if (homeScreenView != null) {
                    homeScreenView.reloadWidgets();
                }
                ToastMaker.makeText(activity.hostActivity, R.string.widget_picker_added, 0).show();
                return;
            default:
                boolean debugDefault = MainActivity.debugEnabled;
                // Every other kind refreshes the whole home screen instead.
                activity.refreshHome();
                return;
        }
    }
}
