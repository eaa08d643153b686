/*
 * Holds one value whose type depends on the cmd byte, and each method casts value to the type it
 * expects: an RC4 state table, a Trace2 or ResultForwarder for result callbacks, a MediaEvent for
 * listeners, a reusable int pair for view coordinates, a DataCollectionManager for trigger-URI
 * storage, or a binder proxy for webview events. The constructor used fixes cmd, and callers must
 * only invoke methods that match it, since a mismatched cast throws ClassCastException.
 * notifyResult and notifyError finish a Trace2 for every cmd other than 1.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AdEventHandler implements Interface8, Provider2 {

    public final byte cmd;
    public final Object value;
    /** The ad's config and the task it signals when done, where its caller sets them. */
    public Object config;
    public Object target;

    public AdEventHandler(Object value, byte cmd) {
        this.cmd = cmd;
        this.value = value;
    }

    public AdEventHandler(AdSource ad, Trace2 trace2) {
        cmd = (byte)5;
        value = trace2;
    }

    public AdEventHandler(byte cmd) {
        this.cmd = cmd;
        // cmd 6 gets a cleared AtomicBoolean; every other cmd gets a two-element int buffer, which
        // getViewBounds fills with screen coordinates.
        switch (cmd) {
            case 6:
                value = new AtomicBoolean(false);
                break;

            default:
                value = new int[2];
                break;
        }
    }

    // RC4 key schedule
    public AdEventHandler(byte[] data) {
        cmd = (byte)4;
        value = new byte[256];
        int i = 0;
        for (int i2 = 0; i2 < 256; i2++) {
            ((byte[]) value)[i2] = (byte) i2;
        }
        int j = 0;
        for (; i < 256; i++) {
            byte[] state = (byte[]) value;
            byte swap = state[i];
            // The mask applies to the whole sum because + binds tighter than &. Adding signed
            // bytes and then masking gives the same result as unsigned arithmetic mod 256, so j
            // stays in 0..255. The key is cycled with i % data.length, so data must be non-empty;
            // a 5-byte key is reused from its index 0 at i = 5.
            j = j + swap + data[i % data.length] & 0xff;
            state[i] = state[j];
            state[j] = swap;
        }
    }

    public AdEventHandler(EventSource source, MediaEvent event) {
        cmd = (byte)9;
        this.value = event;
    }

    @Override
    public void notifyResult(Object obj) {
        // cmd 1 passes the response on to the forwarder's receiver; any other cmd ignores obj and
        // treats the call as completion of the trace.
        switch (this.cmd) {
            case 1:
                ((ResultForwarder) this.value).receiver.onResult((AdResponse) obj);
                return;
            default:
                ((Trace2) this.value).finish();
                return;
        }
    }

    @Override
    public void notifyError(Throwable throwable) {
        switch (this.cmd) {
            case 1:
                break;
            // The failure is recorded before finish so the trace ends with the error attached; cmd
            // 1 drops the error.
            default: {
                Trace2 trace = (Trace2) this.value;
                trace.fail(throwable);
                trace.finish();
                break;
            }
        }
    }

    private final void logError(Throwable e) {
    }

    @Override
    public Object get() {
        return value;
    }

    public JSONObject getViewBounds(View view) {
        // A null view yields an all-zero rectangle instead of throwing.
        if (view == null) {
            return ViewBounds.toJson(0, 0, 0, 0);
        }
        int[] location = (int[]) this.value;
        int width = view.getWidth();
        int height = view.getHeight();
        // Fills the shared buffer in place, so its values are read straight after this call; they
        // give the view's top-left corner on screen.
        view.getLocationOnScreen(location);
        return ViewBounds.toJson(location[0], location[1], width, height);
    }

    @Override
    public void handleEvent(Object obj) {
        switch (this.cmd) {
            case 7:
                AdTask task = (AdTask) obj;
                task.execute();
                return;
            default:
                ((MediaEventListener) obj).onEvent((MediaEvent) this.value);
                return;
        }
    }

    public void onAppEvent(String path, Bundle bundle) {
        String encodedQuery;
        DataCollectionManager dataCollectionManager = (DataCollectionManager) this.value;
        WorkScheduler scheduler = dataCollectionManager.scheduler;
        TriggerUriSettings settings = dataCollectionManager.storage;
        // Both checks run before anything is stored; the method must be called on the scheduler's
        // worker thread.
        DataCollectionManager.ensureActive(scheduler);
        scheduler.checkOnWorkerThread();
        if (!dataCollectionManager.isSuspended()) {
            // An empty bundle yields no trigger string, so nothing is stored. Otherwise each
            // bundle key becomes a query parameter on path; for example, path "open" with key
            // "src" mapped to "x" builds "open?src=x".
            if (bundle.isEmpty()) {
                encodedQuery = null;
            } else {
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                encodedQuery = builder.build().toString();
            }
            if (!TextUtils.isEmpty(encodedQuery)) {
                DataCollectionManager.ensureInitialized(settings);
                // The URI and its timestamp are written together so that isStale can measure the
                // stored URI's age.
                settings.triggerUri.set(encodedQuery);
                settings.triggerTimestamp.set(System.currentTimeMillis());
            }
        }
    }

    public void reportCreationFailure(long objectId) {
        // Reports that the native object with this id was not created, as a "creation" event that
        // carries a fixed error code.
        WebViewEvent event = new WebViewEvent("creation");
        event.objectId = objectId;
        event.error = "nativeObjectNotCreated";
        dispatchEvent(event);
    }

    public boolean isStale() {
        // Without a stored trigger timestamp there is nothing to expire, so the answer is false.
        // Otherwise the entry is stale once its age exceeds the configured lifetime: stored at
        // 1000 ms and checked at 5000 ms with a lifetime of 3000 ms gives 4000 > 3000, so true.
        if (hasLoadedAd()) {
            DataCollectionManager dataCollectionManager = (DataCollectionManager) this.value;
            long currentTimeMillis = System.currentTimeMillis();
            TriggerUriSettings settings = dataCollectionManager.storage;
            DataCollectionManager.ensureInitialized(settings);
            if (currentTimeMillis - settings.triggerTimestamp.get() > dataCollectionManager.config.getLong(null, FlagProviders.triggerUriLifetime)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public boolean hasLoadedAd() {
        TriggerUriSettings settings = ((DataCollectionManager) this.value).storage;
        DataCollectionManager.ensureInitialized(settings);
        // A timestamp above zero means onAppEvent stored a trigger at some point.
        return settings.triggerTimestamp.get() > 0;
    }

    public void dispatchEvent(WebViewEvent event) {
        String serialized = event.serialize();
        String message = "Dispatching AFMA event on publisher webview: ".concat(serialized);
        AdsLog.logInfo(message);
        BinderProxy2 proxy = (WebViewBinderProxy) this.value;
        Parcel data = proxy.obtainData();
        // The serialized event string goes out as transaction code 1 on the proxy's binder.
        data.writeString(serialized);
        proxy.send(data, 1);
    }
}
