/*
 * Drives ad loading through an adapter wrapper in one of two modes, chosen by the mode byte.
 * handle builds an AdLoadPipeline for the request and starts its runner on the executor with a
 * WrapperCallback around the adapter wrapper. It then hands the pipeline's products to the load
 * callback holder and returns the built pipeline. dispatch makes the adapter call itself: mode 0
 * picks a normal or an alternate load from the configured format info, while other modes either
 * initialize an unavailable adapter or load straight from the request JSON. Failures in the load
 * calls are logged, while a failure in initialize is rethrown as ProcessingException2.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdapterAdLoader implements ActionHandler2 {
    /**
     * 0 selects the first branch of both handle and dispatch; any other value selects the second.
     */
    public final byte mode;
    public final Context context;
    public final Executor executor;
    public final LoaderFactory loaderFactory;

    public AdapterAdLoader(Context context, Executor executor, LoaderFactory loaderFactory, byte mode) {
        this.mode = mode;
        this.context = context;
        this.executor = executor;
        this.loaderFactory = loaderFactory;
    }

    /**
     * Loads from the request JSON using the format from the config of dualRef.first. The adapter's
     * Throwable is wrapped in ProcessingException2 only to be caught by the outer Exception
     * handler. As a result, adapter failures and bad casts do not propagate: the method logs a
     * warning naming the adapter and returns.
     */
    public static final void loadWithAdapter(DualRef dualRef, AdRequestData adRequest, LoadParams ad) {
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) ad.wrapper;
            AdFormat2 adFormat = ((AdConfig2) dualRef.first.config).format;
            String string = adRequest.requestJson.toString();
            try {
                adapterWrapper.adapter.loadFromJson(string, adFormat);
            } catch (Throwable th) {
                throw new ProcessingException2(th);
            }
        } catch (Exception e) {
            String str = ad.adapterName;
            int i = AdsLog.unsetLevel;
            AdsLog.logWarningThrowable("Fail to load ad from adapter ".concat(String.valueOf(str)), e);
        }
    }

    /**
     * Both branches build the pipeline from the factory's context and settings plus an
     * AdLoadContext naming the adapter. Each starts the runner asynchronously before wiring
     * results to the holder and returns pipeline.build().
     */
    @Override // unnamed.ActionHandler2
    public final Object handle(DualRef dualRef, AdRequestData adRequest, LoadParams ad) {
        switch (this.mode) {
            case 0:
                String str = ad.adapterName;
                final AdLoadContext adLoadContext = new AdLoadContext(dualRef, adRequest, str);
                // In mode 0, results are bound through a ParseResult that keeps this loader, the
                // load params and the request.
                ParseResult result = new ParseResult(this, ad, adRequest);
                final byte b = 0;
                ResultBinder resultBinder = new ResultBinder(result, null, b);
                final LoaderFactory loaderFactory = this.loaderFactory;
                // The next two statements start the runner on this loader's executor and then
                // attach the pipeline's result set to ad.holder. ad.holder must be a
                // HolderCallback for that attach to succeed.
                AdLoadPipeline adLoadPipeline = new AdLoadPipeline(loaderFactory.context, loaderFactory.settings, adLoadContext, resultBinder);
                ((AdRunner) adLoadPipeline.runnerSupplier.get()).runAsync(new WrapperCallback((AdapterWrapper) ad.wrapper, b), this.executor);
                ((HolderCallback) ad.holder).attachResult((AdResultSet) adLoadPipeline.resultSupplier.get());
                return adLoadPipeline.build();
            default:
                String str2 = ad.adapterName;
                final AdLoadContext adLoadContext2 = new AdLoadContext(dualRef, adRequest, str2);
                // Other modes bind results through a DialogAdapterHelper that carries the load
                // params as primary and the request as secondary.
                DialogAdapterHelper dialogAdapterHelper = new DialogAdapterHelper();
                dialogAdapterHelper.primary = ad;
                dialogAdapterHelper.secondary = adRequest;
                ResultBinder resultBinder2 = new ResultBinder(dialogAdapterHelper, null, (byte) 0);
                final LoaderFactory loaderFactory2 = this.loaderFactory;
                AdLoadPipeline adLoadPipeline2 = new AdLoadPipeline(loaderFactory2.context, loaderFactory2.settings, adLoadContext2, resultBinder2);
                ((AdRunner) adLoadPipeline2.runnerSupplier.get()).runAsync(new WrapperCallback((AdapterWrapper) ad.wrapper, (byte) 0), this.executor);
                // The callback set, clearable set holder, dispatch source and event source are all
                // read from this pipeline's suppliers after the runner has started.
                AdCallbackSet adCallbackSet = (AdCallbackSet) adLoadPipeline2.holderSupplier.get();
                ClearableSetHolder clearableSetHolder = (ClearableSetHolder) adLoadPipeline2.setSupplier.get();
                AdDispatchSource adDispatchSource = (AdDispatchSource) adLoadPipeline2.sourceSupplier.get();
                AdEventSource adEventSource = (AdEventSource) adLoadPipeline2.eventSupplier.get();
                AdHolder2 adHolder2 = (AdHolder2) ad.holder;
                AdDispatcher adDispatcher = new AdDispatcher(this, adDispatchSource, clearableSetHolder, adCallbackSet, adEventSource);
                // The dispatcher is published under the holder's own monitor, the same lock
                // dispatch takes when it sets the holder's callback.
                synchronized (adHolder2) {
                    adHolder2.dispatcher = adDispatcher;
                }
                return adLoadPipeline2.build();
        }
    }

    /**
     * Mode 0 loads through the adapter with the holder acting as LoadListener. Other modes
     * initialize the adapter when isAvailable is false, and otherwise delegate to loadWithAdapter.
     */
    @Override // unnamed.ActionHandler2
    public final void dispatch(final DualRef dualRef, AdRequestData adRequest, LoadParams ad) throws ProcessingException2 {
        switch (this.mode) {
            case 0: {
                JSONObject jSONObject = adRequest.requestJson;
                LoadCallback loadCallback = ad.holder;
                Context context = this.context;
                AdFormat2 adFormat;
                byte formatMode;
                // Reading the config is guarded separately, so a bad config cast logs a warning
                // and returns before any adapter call is made.
                try {
                    AdConfig2 adConfig = (AdConfig2) dualRef.first.config;
                    FormatInfo formatInfo = adConfig.formatInfo;
                    adFormat = adConfig.format;
                    formatMode = formatInfo.mode;
                } catch (Exception e) {
                    String str = ad.adapterName;
                    int i = AdsLog.unsetLevel;
                    AdsLog.logWarningThrowable("Fail to load ad from adapter ".concat(String.valueOf(str)), e);
                    return;
                }
                Object wrapper = ad.wrapper;
                try {
                    // Format info mode 3 routes to loadAlternateAd; every other mode value uses
                    // loadAd with the same context, format, JSON string and listener.
                    if (formatMode == 3) {
                        AdapterWrapper adapterWrapper = (AdapterWrapper) wrapper;
                        String string = jSONObject.toString();
                        LoadListener loadListener = (LoadListener) loadCallback;
                        try {
                            adapterWrapper.adapter.loadAlternateAd(new AdContext(context), adFormat, string, loadListener);
                            return;
                        } catch (Throwable th) {
                            // This ProcessingException2 is caught by the enclosing Exception
                            // handler below, as is the one from loadAd. In mode 0, an adapter
                            // failure therefore ends as a logged warning rather than a thrown
                            // exception.
                            throw new ProcessingException2(th);
                        }
                    }
                    AdapterWrapper adapterWrapper2 = (AdapterWrapper) wrapper;
                    String string2 = jSONObject.toString();
                    LoadListener loadListener2 = (LoadListener) loadCallback;
                    try {
                        adapterWrapper2.adapter.loadAd(new AdContext(context), adFormat, string2, loadListener2);
                        return;
                    } catch (Throwable th2) {
                        throw new ProcessingException2(th2);
                    }
                } catch (Exception e) {
                    String str = ad.adapterName;
                    int i = AdsLog.unsetLevel;
                    AdsLog.logWarningThrowable("Fail to load ad from adapter ".concat(String.valueOf(str)), e);
                }
                return;
            }
            default: {
                final AdapterWrapper adapterWrapper3 = (AdapterWrapper) ad.wrapper;
                // An unavailable adapter is initialized instead of loaded, and no load is issued
                // from this call.
                if (!adapterWrapper3.isAvailable()) {
                    // The ButtonRow keeps this loader and all three arguments. It is stored as the
                    // holder's callback under the holder lock before initialize runs.
                    ButtonRow buttonRow = new ButtonRow((byte) 21, this, dualRef, adRequest, ad, false);
                    LoadCallback holder = ad.holder;
                    AdHolder2 adHolder2 = (AdHolder2) holder;
                    synchronized (adHolder2) {
                        adHolder2.callback = buttonRow;
                    }
                    Context context2 = this.context;
                    AdConfig2 adConfig2 = (AdConfig2) dualRef.first.config;
                    // ad.holder must implement both AdHolder2 and AdEventListener, since it is
                    // cast to each and passed to initialize as the event listener.
                    AdEventListener adEventListener = (AdEventListener) holder;
                    String string3 = adRequest.requestJson.toString();
                    AdFormat2 adFormat2 = adConfig2.format;
                    try {
                        adapterWrapper3.adapter.initialize(new AdContext(context2), adFormat2, adEventListener, string3);
                    } catch (Throwable th) {
                        // Unlike mode 0, this ProcessingException2 escapes dispatch and reaches
                        // the caller.
                        throw new ProcessingException2(th);
                    }
                    return;
                }
                // Available adapters load at once, and loadWithAdapter logs failures instead of
                // throwing them.
                loadWithAdapter(dualRef, adRequest, ad);
                return;
            }
        }
    }
}
