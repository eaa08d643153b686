/*
 * Instances differ only by a byte code. getFlagValue uses the code to pick which measurement
 * config flag to read or which class to load, and runOn uses it to pick which callback to call on
 * the object it is given. The named constants are nineteen shared instances, each with a distinct
 * code. Static helpers send an HTTP request with HttpURLConnection and flatten its headers, build
 * a one-segment path and open the ads flag preferences. The other interface methods ignore the
 * code and either pass values through or give fixed answers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class TypedFlagSource implements Transformable, ContextKey, Decodable, LongTransform, Extractable, Reportable, JsonConverter, Dispatchable, Runnable2
{
    public static final TypedFlagSource BROADCAST_FLAG_23 = new TypedFlagSource((byte) 23);
    public static final TypedFlagSource UPLOAD_MINIMUM_DELAY = new TypedFlagSource((byte) 17);
    public static final TypedFlagSource SGTM_UPLOAD_RETRY_INTERVAL = new TypedFlagSource((byte) 14);
    public static final TypedFlagSource GBRAID_CAMPAIGN_PARAMS = new TypedFlagSource((byte) 11);
    public static final TypedFlagSource BROADCAST_FLAG_20 = new TypedFlagSource((byte) 20);
    public static final TypedFlagSource MIN_AD_SERVICES_VERSION = new TypedFlagSource((byte) 25);
    public static final TypedFlagSource MAX_BUNDLE_SIZE = new TypedFlagSource((byte) 28);
    public static final TypedFlagSource DEFAULT_FLAG_29 = new TypedFlagSource((byte) 29);
    public static final TypedFlagSource MIN_TIME_AFTER_BOOT_SECONDS = new TypedFlagSource((byte) 27);
    public static final TypedFlagSource MAX_STORED_EVENTS = new TypedFlagSource((byte) 13);
    public static final TypedFlagSource BROADCAST_FLAG_22 = new TypedFlagSource((byte) 22);
    public static final TypedFlagSource SGTM_UPLOAD_MIN_DELAY = new TypedFlagSource((byte) 16);
    public static final TypedFlagSource DEFAULT_FLAG_26 = new TypedFlagSource((byte) 26);
    public static final TypedFlagSource EXPERIMENT_MAX_IDS = new TypedFlagSource((byte) 24);
    public static final TypedFlagSource SGTM_BATCH_RETRY_MAX_WAIT = new TypedFlagSource((byte) 15);
    public static final TypedFlagSource VIDEO_PROCESSOR_FACTORY = new TypedFlagSource((byte) 7);
    public static final TypedFlagSource BROADCAST_FLAG_19 = new TypedFlagSource((byte) 19);
    public static final TypedFlagSource BROADCAST_FLAG_21 = new TypedFlagSource((byte) 21);
    public static final TypedFlagSource BROADCAST_FLAG_18 = new TypedFlagSource((byte) 18);
    /**
     * Selects the behaviour of getFlagValue and runOn, and is fixed at construction.
     */
    public final byte code;
    
    public TypedFlagSource(final byte code) {
        this.code = code;
    }
    
    /**
     * Sends one GET or POST and wraps the reply in an HttpResponse. Headers from map are added
     * first and the request's own headers second, so a name in both takes the request's value:
     * {A=1} plus request headers {A=2} sends A=2.
     */
    public static HttpResponse sendHttpRequest(final HttpRequest httpRequest, final Map map) throws IOException {
        final String urlString = httpRequest.url;
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.putAll(map);
        hashMap.putAll(httpRequest.getHeaders());
        final URL url = new URL(urlString);
        final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        // Redirect handling follows the process-wide HttpURLConnection default rather than a
        // per-request choice.
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        final int timeoutMs = httpRequest.timeoutConfig.timeoutMs;
        // One timeout value limits both connecting and each read.
        httpURLConnection.setConnectTimeout(timeoutMs);
        httpURLConnection.setReadTimeout(timeoutMs);
        // set once the response body stream takes over the connection
        boolean keepConnection = false;
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        url.getProtocol();
        final HttpResponse response;
        try {
            for (final String name : hashMap.keySet()) {
                httpURLConnection.setRequestProperty(name, hashMap.get(name));
            }
            if (httpRequest.usePost) {
                httpURLConnection.setRequestMethod("POST");
                final byte[] body = httpRequest.getBody();
                // A POST with a null body is sent without an output stream. Only a body turns
                // output on, and it gets the form-encoded content type when the caller set none.
                if (body != null) {
                    httpURLConnection.setDoOutput(true);
                    if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    final DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                    dataOutputStream.write(body);
                    dataOutputStream.close();
                }
            }
            else {
                httpURLConnection.setRequestMethod("GET");
            }
            final int responseCode = httpURLConnection.getResponseCode();
            // getResponseCode returns -1 when the reply is not valid HTTP, and that case is raised
            // as an IOException.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // Informational replies, 204 and 304 carry no body, so the response gets length -1 and
            // no stream, and the connection is disconnected after the try block.
            if ((responseCode >= 100 && responseCode < 200) || responseCode == 204 || responseCode == 304) {
                response = new HttpResponse(responseCode, headersToList(httpURLConnection.getHeaderFields()), -1, null);
            }
            else {
                // Any other code hands the connection to ConnectionStream for the body and returns
                // without disconnecting it here.
                keepConnection = true;
                return new HttpResponse(responseCode, headersToList(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new ConnectionStream(httpURLConnection, (byte)1).readContent());
            }
        }
        catch (final Throwable t) {
            // On failure the connection is closed unless the body stream has already taken it
            // over.
            if (!keepConnection) {
                httpURLConnection.disconnect();
            }
            throw t;
        }
        httpURLConnection.disconnect();
        return response;
    }
    
    /**
     * Builds a path with one straight segment from the start point to the end point.
     */
    public static Path createLinePath(final float startX, final float startY, final float endX, final float endY) {
        final Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
    
    /**
     * Opens the private preferences file used for ads flags. It returns null when the call throws
     * IllegalStateException, so callers must check for null.
     */
    public static final SharedPreferences getFlagsPreferences(final Context context) {
        try {
            return context.getSharedPreferences("google_ads_flags", 0);
        }
        catch (final IllegalStateException ex) {
            AdsLog.logWarningThrowable("", ex);
            return null;
        }
    }
    
    /**
     * Flattens a header map into one HttpHeader per value, so a header with two values yields two
     * entries. The null key, which HttpURLConnection uses for the status line, is skipped.
     */
    public static ArrayList headersToList(final Map map) {
        final ArrayList list = new ArrayList(map.size());
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                for (final String value : (List<String>) entry.getValue()) {
                    list.add(new HttpHeader((String) entry.getKey(), value));
                }
            }
        }
        return list;
    }
    
    @Override
    public Object getFlagValue() {
        // Codes without a case below fall through to the final MeasurementFlags read.
        switch (this.code) {
            case 7: {
                int tagValue = VideoProcessorTag.value;
                Class factoryClass;
                try {
                    // Returns the media3 builder class when it is on the classpath. Otherwise the
                    // exception is reported and null is returned, so callers must handle null.
                    factoryClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                }
                catch (final Exception e) {
                    ErrorReporter.INSTANCE.report(e);
                    factoryClass = null;
                }
                return factoryClass;
            }
            case 11: {
                List providers = FlagProviders.providers;
                // Each flag case reads the provider list and calls the registry supplier before it
                // asks FlagsClient for the flag, always in this order.
                FlagsRegistry.supplier.get();
                return FlagsClient.instance.stringFlag("measurement.gbraid_campaign.campaign_params_triggering_info_update", 4, "gclid,gbraid,gad_campaignid").get();
            }
            case 13: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                // Long flags for codes 13, 24, 25, 27 and 28 are narrowed to int, so a value
                // outside int range wraps. Codes 14 to 17 return the Long unchanged.
                return (int)((Long)FlagsClient.instance.longFlag(20, 100000L, "measurement.store.max_stored_events_per_app").get()).longValue();
            }
            case 24: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return (int)((Long)FlagsClient.instance.longFlag(21, 50L, "measurement.experiment.max_ids").get()).longValue();
            }
            case 14: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return FlagsClient.instance.longFlag(51, 600000L, "measurement.sgtm.upload.retry_interval").get();
            }
            case 15: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return FlagsClient.instance.longFlag(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            }
            case 16: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return FlagsClient.instance.longFlag(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
            }
            case 17: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return FlagsClient.instance.longFlag(28, 500L, "measurement.upload.minimum_delay").get();
            }
            case 25: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return (int)((Long)FlagsClient.instance.longFlag(26, 7L, "measurement.rb.attribution.client.min_ad_services_version").get()).longValue();
            }
            case 28: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return (int)((Long)FlagsClient.instance.longFlag(66, 65536L, "measurement.upload.max_bundle_size").get()).longValue();
            }
            case 27: {
                List providers = FlagProviders.providers;
                FlagsRegistry.supplier.get();
                return (int)((Long)FlagsClient.instance.longFlag(55, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
            }
        }
        List providers = FlagProviders.providers;
        MeasurementFlags flags = (MeasurementFlags)MeasurementContainer.instance.holder.value;
        // The holder value must be a MeasurementFlags for the cast to succeed, and the returned
        // long is narrowed to int.
        return (int)((Long)MeasurementFlags.flag.get()).longValue();
    }
    
    @Override
    public void runOn(final Object o) {
        // Code 18 calls onStart, 19 onConfigUpdated, 20 apply, 21 execute and 22 release, and any
        // other code calls dispose. The object must be of the type that code casts to, or a
        // ClassCastException is thrown.
        switch (this.code) {
            default: {
                ((DisposableFlag)o).dispose();
                break;
            }
            case 22: {
                ((CloseableFlag)o).release();
                break;
            }
            case 20: {
                ((ObjectFlag)o).apply();
                break;
            }
            case 21: {
                ((ExecutableFlag)o).execute();
                break;
            }
            case 19: {
                ((ConfigUpdateListener)o).onConfigUpdated();
                break;
            }
            case 18: {
                ((Callbacks)o).onStart();
                break;
            }
        }
    }
    
    @Override
    public void setExtractorSource(final MediaExtractor mediaExtractor, final Object o) throws IOException {
        // The object must be a ByteBuffer; the extractor reads the media from it through
        // ByteBufferDataSource.
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer)o));
    }
    
    @Override
    public void setRetrieverSource(final MediaMetadataRetriever mediaMetadataRetriever, final Object o) {
        // Uses the same wrapping as setExtractorSource, here for metadata retrieval.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer)o));
    }
    
    @Override
    public long transform(final long value) {
        // Identity transform: every value comes back unchanged.
        return value;
    }
    
    @Override
    public JSONObject toJson(final Object o) {
        // Only casts, so the object must already be a JSONObject.
        return (JSONObject)o;
    }
    
    @Override
    public Object parseJson(final JSONObject jsonObject) {
        return jsonObject;
    }
    
    public void onUpdate(final FlagEvent flagEvent, final int firstValue, final int secondValue) {
    }
    
    /**
     * Fills rect with the full display size starting at the origin, whatever the view's own
     * position or size.
     */
    public void getViewBounds(final Rect rect, final View view) {
        final DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
    
    @Override
    public void handle(final ReceiverEvent receiverEvent) {
    }
}
