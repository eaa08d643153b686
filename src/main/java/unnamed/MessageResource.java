/*
 * Bundles several unrelated roles in one class, with the role chosen by the constructor and
 * recorded in kind. The roles are an FTP status-message table with per-language lookup, an MPEG-TS
 * section reader that emits one sample per payload, a foreground-job poster, a constraint-layout
 * measurer, a state-change check chained through parents, an RSA-SSA-PSS public key builder, an
 * interstitial shower, a JavaScript engine failure handler and a dependency provider. Each
 * constructor fills the untyped slots primary, secondary and tertiary with that role's objects.
 * Each method casts them back to the types its own role stores, so a method must only be called on
 * an instance built for that role.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.work.impl.foreground.SystemForegroundService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class MessageResource implements SectionPayloadReader, EngineLoadFailureListener, InterstitialShower, DependencyProvider {
    
    public static final my0 DEFAULT = new my0((byte) 0);
    public static final q8 ALTERNATE = new q8((byte) 6);
    
    /**
     * Set by every constructor, but only toString reads it: kind 0 prints the FTP message tables
     * and every other kind falls back to Object.toString.
     */
    public final byte kind;
    /**
     * Contents of these three slots depend entirely on the constructor used; see each constructor
     * for its layout.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /** The FTP server's languages with messages of their own; the default messages have none. */
    public List<String> availableLanguages;
    
    /**
     * Builds an AdSignalSource from the providers in primary and secondary plus the Context
     * reached through tertiary's F and E fields. Every call asks both providers again.
     */
    @Override
    public Object zza_4() {
        Object created = ((DependencyProvider) this.primary).zza_4();
        AdRequestConfiguration dependency = (AdRequestConfiguration) ((DependencyProvider) this.secondary).zza_4();
        Context context = ((AdsContextModule) ((ContextModuleProvider) this.tertiary).F).E;
        return new AdSignalSource((AdRequestSignals) created, dependency, context);
    }
    
    public MessageResource(Object primary, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    
    /**
     * The argument order differs from the slot order, so the i09 argument ends up in primary.
     */
    public MessageResource(g09 secondary, f09 tertiary, i09 primary) {
        this.kind = 11;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }
    
    /**
     * Keeps the application context rather than the one passed in. With a null context, primary
     * stays null and secondary takes s3c.f instead.
     */
    public MessageResource(Context context) {
        this.kind = 15;
        this.primary = context != null ? context.getApplicationContext() : null;
        if (context == null) {
            this.secondary = s3c.f;
        }
    }
    
    /**
     * Builds one MediaFormat from "video/mp2t" and the given mimeType; b publishes it to the
     * output track and c may replace it later.
     */
    public MessageResource(String mimeType) {
        this.kind = 9;
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.c("video/mp2t");
        builder.d(mimeType);
        this.primary = new MediaFormat(builder);
    }
    
    /**
     * postRunnable posts to this main-looper Handler, and every posted job is bound to the
     * dispatcher held in primary.
     */
    public MessageResource(SystemForegroundService systemForegroundService) {
        this.kind = 7;
        this.primary = new SystemForegroundDispatcher(systemForegroundService, true);
        this.secondary = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Kind 1 needs only the session file store, so secondary and tertiary are left null.
     */
    public MessageResource(SessionFileStore store) {
        this.kind = 1;
        this.secondary = null;
        this.tertiary = null;
        this.primary = store;
    }

    /**
     * Picks a back-callback registrar by SDK level: API 34 and above get the API 34 registrar and
     * API 33 gets the API 33 one. Older releases leave primary null, so readers of primary must
     * handle null.
     */
    public MessageResource(OnBackListener host, View view) {
        this.kind = 6;
        this.primary = Build.VERSION.SDK_INT >= 34 ? new Api34BackCallbackRegistrar() : Build.VERSION.SDK_INT >= 33 ? new Api33BackCallbackRegistrar() : null;
        this.secondary = host;
        this.tertiary = view;
    }
    
    /**
     * secondary holds what LazyValues.c returns for the initializer. LazyThreadSafetyMode.NONE is
     * Kotlin's unsynchronized mode, so secondary should be used from one thread only.
     */
    public MessageResource(View view) {
        this.kind = 5;
        this.primary = view;
        InputMethodManagerInitializer initializer = new InputMethodManagerInitializer(this, (byte) 24);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.secondary = LazyValues.c(mode, initializer);
        this.tertiary = new SoftwareKeyboardControllerCompat(view);
    }

    /**
     * The slot order differs from the argument order, and marker is not stored.
     */
    public MessageResource(byte kind, Object tertiary, Object primary, Object secondary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    
    /**
     * Measurement helper: primary collects children in collectChildren, secondary is a single
     * WidgetMeasure reused by every measure call, and tertiary is the container that setDimensions
     * updates.
     */
    public MessageResource(ConstraintWidgetContainer container) {
        this.kind = 2;
        this.primary = new ArrayList();
        this.secondary = new WidgetMeasure();
        this.tertiary = container;
    }
    
    /**
     * Takes state.E into tertiary now; hasChanged later compares the state's getValue() with it by
     * identity, and parent links to an enclosing instance.
     */
    public MessageResource(CompositionState state, MessageResource parent) {
        this.kind = 8;
        this.primary = state;
        this.secondary = parent;
        this.tertiary = state.E;
    }
    
    public MessageResource(fs1 tertiary, e36 secondary, is1 primary) {
        this.kind = 4;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 14 leaves every slot null. Any other kind builds the FTP message table: primary is a
     * logger and tertiary a HashMap from language to PropertiesPair, whose a holds the bundled
     * defaults and b the optional overrides.
     */
    public MessageResource(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                break;
            default:
                byte loggerMarker = AndroidLoggerFactory.a;
                this.primary = AndroidLoggerFactory.b(MessageResource.class.getName());
                this.secondary = null;
                HashMap hashMap = new HashMap();
                this.tertiary = hashMap;
                PropertiesPair pair = new PropertiesPair();
                Properties properties = new Properties();
                pair.a = properties;
                Properties customProperties = new Properties();
                pair.b = customProperties;
                ClassLoader classLoader = MessageResource.class.getClassLoader();
                // The try-with-resources closes the stream. A missing resource gives a null stream
                // that Properties.load rejects, so either case aborts construction with
                // FtpServerConfigurationException.
                try (InputStream inputStream = classLoader.getResourceAsStream("org/apache/ftpserver/message/FtpStatus.properties")) {
                    properties.load(inputStream);
                } catch (Exception e) {
                    throw new FtpServerConfigurationException(StringJoins.k("Failed to load messages from \"", "org/apache/ftpserver/message/FtpStatus.properties", "\", file not found in classpath"));
                }
                // A null parent makes this a plain path relative to the working directory. The
                // override file is optional and is read only when it exists.
                File customFile = new File((File) null, "FtpStatus.gen");
                if (customFile.exists()) {
                    // If the override file cannot be read, the exception goes to the logger's r
                    // method first and then fails construction.
                    try (InputStream fileInputStream = new FileInputStream(customFile)) {
                        customProperties.load(fileInputStream);
                    } catch (Exception e) {
                        ((FtpLogger) this.primary).r("MessageResourceImpl.createPropertiesPair()", e);
                        throw new FtpServerConfigurationException("MessageResourceImpl.createPropertiesPair()", e);
                    }
                }
                // The null key holds the default pair that getMessage falls back to for unknown or
                // missing languages.
                hashMap.put(null, pair);
                // Starts empty, so right after construction only the default pair under the null
                // key exists.
                this.availableLanguages = new ArrayList<>();
                break;
        }
    }
    
    /**
     * Does nothing unless both ids are non-null. It creates the empty file that store.b names for
     * the pair; if the file already exists it is left as is, and an IOException is only logged as
     * a warning.
     */
    public static void persistSessionId(SessionFileStore store, String sessionId, String appQualitySessionId) {
        if (sessionId != null && appQualitySessionId != null) {
            try {
                store.b(sessionId, "".concat(appQualitySessionId)).createNewFile();
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
            }
        }
    }
    
    /**
     * Builds the key from the code, plus "." and subId when one is given, so code 550 with subId
     * "RNFR" gives "550.RNFR". The language is lowercased, and the lookup tries its overrides,
     * then its bundled defaults, then the default overrides, then the default bundled set,
     * returning null when none has the key.
     */
    public String getMessage(String subId, int code, String language) {
        HashMap map = (HashMap) this.tertiary;
        String key = String.valueOf(code);
        if (subId != null) {
            key += "." + subId;
        }
        String message = null;
        if (language != null) {
            PropertiesPair pair = (PropertiesPair) map.get(language.toLowerCase());
            if (pair != null) {
                message = pair.b.getProperty(key);
                if (message == null) {
                    message = pair.a.getProperty(key);
                }
            }
        }
        if (message == null) {
            PropertiesPair defaultPair = (PropertiesPair) map.get(null);
            if (defaultPair != null) {
                message = defaultPair.b.getProperty(key);
                if (message == null) {
                    message = defaultPair.a.getProperty(key);
                }
            }
        }
        return message;
    }
    
    /**
     * Must run before c. It stores the timestamp adjuster for c, creates the output track from the
     * generator's id, and publishes the prepared format to it.
     */
    @Override
    public void b(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        this.secondary = timestampAdjuster;
        idGenerator.a();
        idGenerator.b();
        TrackSampleOutput output = extractorOutput.A(idGenerator.d, 5);
        this.tertiary = output;
        output.f((MediaFormat) this.primary);
    }
    
    /**
     * Writes each payload as one sample covering all of data.B()'s bytes. The sample time is the
     * adjuster's c plus its offset b when c is set, otherwise the value its a() returns.
     */
    @Override
    public void c(ParsableByteArray data) {
        TimestampAdjuster timestampAdjuster = (TimestampAdjuster) this.secondary;
        // This null check fails fast if b has not stored an adjuster yet.
        timestampAdjuster.getClass();
        String ignored = PlayerDeviceInfo.a;

        TimestampAdjuster timeAdjuster = (TimestampAdjuster) this.secondary;
        long sampleTimeUs;
        synchronized (timeAdjuster) {
            long lastTimeUs = timeAdjuster.c;
            sampleTimeUs = lastTimeUs != -9223372036854775807L ? lastTimeUs + timeAdjuster.b : timeAdjuster.a();
        }
        TimestampAdjuster offsetAdjuster = (TimestampAdjuster) this.secondary;
        long offsetUs;
        synchronized (offsetAdjuster) {
            offsetUs = offsetAdjuster.b;
        }
        // The sample is skipped while either time or offset still equals the -9223372036854775807
        // marker.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            MediaFormat format = (MediaFormat) this.primary;
            // When the offset differs from the format's t, a copy with s set to the offset
            // replaces primary and is sent to the output before the sample.
            if (offsetUs != format.t) {
                MediaFormatBuilder builder = new MediaFormatBuilder(format);
                builder.s = offsetUs;
                format = new MediaFormat(builder);
                this.primary = format;
                ((TrackSampleOutput) this.tertiary).f(format);
            }
            int sampleSize = data.B();
            ((TrackSampleOutput) this.tertiary).a(sampleSize, data);
            ((TrackSampleOutput) this.tertiary).b(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    /**
     * Returns true when the state's current value is not the identical object kept in tertiary, or
     * when any ancestor reports a change. The recursion follows secondary until it reaches a null
     * parent.
     */
    public boolean hasChanged() {
        if (((State) this.primary).getValue() == this.tertiary) {
            MessageResource parent = (MessageResource) this.secondary;
            if (parent == null || !parent.hasChanged()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Copies the widget's two behaviours and its current size into the shared WidgetMeasure, runs
     * the measurer, then writes the resulting size and baseline back to the widget. It returns the
     * i flag the measurer leaves.
     */
    public boolean measure(int measureStrategy, Measurer measurer, ConstraintWidget widget) {
        WidgetMeasure measureData = (WidgetMeasure) this.secondary;
        int[] behaviours = widget.o0;
        int[] matchConstraints = widget.t;
        measureData.a = behaviours[0];
        measureData.b = behaviours[1];
        measureData.c = widget.o();
        measureData.d = widget.i();
        // i is cleared before the measurer runs, so the return value reflects only this call.
        measureData.i = false;
        measureData.j = measureStrategy;
        boolean horizontalMatch = measureData.a == 3;
        boolean verticalMatch = measureData.b == 3;
        boolean horizontalUseRatio = horizontalMatch && widget.V > 0.0F;
        boolean verticalUseRatio = verticalMatch && widget.V > 0.0F;
        // A dimension with behaviour 3, a positive ratio V and match mode 4 is handed to the
        // measurer as behaviour 1 instead.
        if (horizontalUseRatio && matchConstraints[0] == 4) {
            measureData.a = 1;
        }
        if (verticalUseRatio && matchConstraints[1] == 4) {
            measureData.b = 1;
        }
        measurer.b(widget, measureData);
        widget.K(measureData.e);
        widget.H(measureData.f);
        widget.E = measureData.h;
        int baseline = measureData.g;
        widget.Z = baseline;
        widget.E = baseline > 0;
        measureData.j = 0;
        return measureData.i;
    }
    
    /**
     * Runs the last remembered runnable at once on the caller's thread before replacing it. The
     * new one is then posted to the front of the main queue and remembered for the next call.
     */
    public void postRunnable(MainThreadJob action) {
        ForegroundJobRunnable runnable = (ForegroundJobRunnable) this.tertiary;
        if (runnable != null) {
            runnable.run();
        }
        ForegroundJobRunnable nextRunnable = new ForegroundJobRunnable((SystemForegroundDispatcher) this.primary, action);
        this.tertiary = nextRunnable;
        ((Handler) this.secondary).postAtFrontOfQueue(nextRunnable);
    }
    
    /**
     * Zeroes the minimums a0 and b0 while the new width and height are applied, then restores them
     * with negatives clamped to 0, so an a0 of -5 comes back as 0. Last, it sets pass on the
     * tertiary container and calls its Q.
     */
    public void setDimensions(ConstraintWidgetContainer layout, int pass, int width, int height) {
        layout.getClass();
        int minWidth = layout.a0;
        int minHeight = layout.b0;
        layout.a0 = 0;
        layout.b0 = 0;
        layout.K(width);
        layout.H(height);
        if (minWidth < 0) {
            layout.a0 = 0;
        } else {
            layout.a0 = minWidth;
        }
        if (minHeight < 0) {
            layout.b0 = 0;
        } else {
            layout.b0 = minHeight;
        }
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) this.tertiary;
        container.s0 = pass;
        container.Q();
    }
    
    /**
     * Refills the primary list with the children whose horizontal or vertical behaviour is 3, so
     * the list never holds entries from an earlier call.
     */
    public void collectChildren(ConstraintWidgetContainer layout) {
        ArrayList arrayList = (ArrayList) this.primary;
        arrayList.clear();
        int count = layout.p0.size();
        for (int index = 0; index < count; ++index) {
            ConstraintWidget widget = (ConstraintWidget) layout.p0.get(index);
            int[] behaviours = widget.o0;
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                arrayList.add(widget);
            }
        }
        layout.r0.b = true;
    }
    
    /**
     * Checks run in this order: parameters present, modulus present, modulus bit length equal to
     * parameters.a, and an ID present exactly when parameters.a() requires one. For example, a
     * 2047-bit modulus fails when the parameters require 2048. The variant then picks the output
     * prefix: i gives an empty prefix, h or g a legacy prefix and f a Tink prefix, each built from
     * the ID.
     */
    public RsaSsaPssPublicKey build() throws GeneralSecurityException {
        if ((RsaSsaPssParameters) this.primary != null) {
            BigInteger modulus = (BigInteger) this.secondary;
            if (modulus != null) {
                int bitLength = modulus.bitLength();
                RsaSsaPssParameters parameters = (RsaSsaPssParameters) this.primary;
                int requiredSize = parameters.a;
                if (bitLength != requiredSize) {
                    // The 56 is the combined length of the two fixed text pieces, 17 plus 39
                    // characters.
                    int capacity = String.valueOf(bitLength).length() + 56 + String.valueOf(requiredSize).length();
                    String message = StringJoins.h(bitLength, requiredSize, "Got modulus size ", ", but parameters requires modulus size ", new StringBuilder(capacity));
                    throw new GeneralSecurityException(message);
                }
                if (parameters.a() && (Integer) this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((RsaSsaPssParameters) this.primary).a() && (Integer) this.tertiary != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                RsaSsaPssVariant variant = ((RsaSsaPssParameters) this.primary).c;
                CallbackSource outputPrefix;
                if (variant == RsaSsaPssVariant.i) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant != RsaSsaPssVariant.h && variant != RsaSsaPssVariant.g) {
                    if (variant != RsaSsaPssVariant.f) {
                        PreconditionsKt.h("Unknown RsaSsaPssParameters.Variant: ".concat(String.valueOf(variant)));
                        return null;
                    }
                    outputPrefix = OutputPrefixes.forTink((Integer) this.tertiary);
                } else {
                    outputPrefix = OutputPrefixes.legacy((Integer) this.tertiary);
                }
                return new RsaSsaPssPublicKey((RsaSsaPssParameters) this.primary, (BigInteger) this.secondary, outputPrefix, (Integer) this.tertiary);
            }
            throw new GeneralSecurityException("Cannot build without modulus");
        }
        throw new GeneralSecurityException("Cannot build without parameters");
    }

    /**
     * Passes immersive to the holder's b, then compares the client version with the minimum from
     * flag o1. Below that minimum adapter.c() is called; otherwise T0 receives the context wrapped
     * in a MediationContextWrapper. Any failure is logged and rethrown as an
     * InterstitialShowException built from the error's cause.
     */
    @Override
    public void s(boolean immersive, Context context, InterstitialShowListener callback) throws InterstitialShowException {
        Throwable error;
        // The labelled block lets the setup catch and both call failures fall through to the
        // shared logging and throw below, while successful calls return inside it.
        failure:
        {
            MediationAdapterHolder adapterHolder;
            int version;
            int minVersion;
            try {
                adapterHolder = (MediationAdapterHolder) ((LoadedMediationAd) this.primary).b;
                adapterHolder.b(immersive);
                version = ((AdsClientVersion) ((AdRequestContext) this.tertiary).d).G;
                AdsFlag flag = AdsSettingFlags.o1;
                minVersion = (Integer) AdsFlags.e.c.a(flag);
            } catch (AdapterException e) {
                error = e;
                break failure;
            }
            InterstitialAdapter adapter = adapterHolder.a;
            if (version < minVersion) {
                try {
                    adapter.c();
                    return;
                } catch (Throwable e) {
                    error = new AdapterException(e);
                }
            } else {
                try {
                    adapter.T0(new MediationContextWrapper(context));
                    return;
                } catch (Throwable e) {
                    error = new AdapterException(e);
                }
            }
        }
        int logLevel = AdsSdkLog.b;
        AdsSdkLog.h("Cannot show interstitial.");
        throw new InterstitialShowException(error.getCause());
    }
    
    /**
     * Kind 0 lists every bundled and custom entry as key,value> on its own line, for each language
     * in secondary or, when there is no list, for the default null key.
     */
    @Override
    public String toString() {
        String result;
        switch (this.kind) {
            case 0:
                Map map = (Map) this.tertiary;
                StringBuilder sb = new StringBuilder();
                sb.append("MessageResource:\n");
                List list = (List) this.secondary;
                if (list != null) {
                    sb.append("    Supported languages:\n");
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String language = (String) iterator.next();
                        sb.append("        ");
                        sb.append(language);
                        sb.append("\n");
                        sb.append("            Default properties:\n");
                        PropertiesPair pair = (PropertiesPair) map.get(language);
                        Iterator defaultIterator = pair.a.entrySet().iterator();
                        while (defaultIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) defaultIterator.next();
                            sb.append("");
                            sb.append(entry.getKey());
                            sb.append(',');
                            sb.append(entry.getValue());
                            sb.append(">");
                            sb.append("\n");
                        }
                        sb.append("            Custom properties:\n");
                        Iterator customIterator = pair.b.entrySet().iterator();
                        while (customIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) customIterator.next();
                            sb.append("");
                            sb.append(entry.getKey());
                            sb.append(',');
                            sb.append(entry.getValue());
                            sb.append(">");
                            sb.append("\n");
                        }
                    }
                } else {
                    sb.append("    No supported language, using the default file\n");
                    sb.append("        Default properties:\n");
                    PropertiesPair defaultPair = (PropertiesPair) map.get(null);
                    Iterator defaultIterator = defaultPair.a.entrySet().iterator();
                    while (defaultIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) defaultIterator.next();
                        sb.append("");
                        sb.append(entry.getKey());
                        sb.append(',');
                        sb.append(entry.getValue());
                        sb.append(">");
                        sb.append("\n");
                    }
                    sb.append("        Custom properties:\n");
                    Iterator customIterator = defaultPair.b.entrySet().iterator();
                    while (customIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) customIterator.next();
                        sb.append("");
                        sb.append(entry.getKey());
                        sb.append(',');
                        sb.append(entry.getValue());
                        sb.append(">");
                        sb.append("\n");
                    }
                }
                result = sb.toString();
                break;
            default:
                result = super.toString();
                break;
        }
        return result;
    }

    /**
     * Under the engine holder's lock, sets g to 1 and calls K on the engine in primary. When the
     * JsEngineFlags.d flag is on and the holder has a reporter, it also sends the event built from
     * secondary.
     */
    @Override
    public void zza_3() {
        AdsSdkLog.a("loadNewJavascriptEngine (failure): Trying to acquire lock");
        AdsEngineHolder engineHolder = (AdsEngineHolder) this.tertiary;

        synchronized (engineHolder.a) {
            AdsSdkLog.a("loadNewJavascriptEngine (failure): Lock acquired");
            engineHolder.g = 1;
            AdsSdkLog.a("Failed loading new engine. Marking new engine destroyable.");
            ((AdsJavaScriptEngine) this.primary).K();
            if ((Boolean) JsEngineFlags.d.d()) {
                EngineEventReporter reporter = engineHolder.e;
                if (reporter != null) {
                    EngineEventBuilder event = (EngineEventBuilder) this.secondary;
                    event.G("Failed loading new engine");
                    event.a(false);
                    reporter.b(event.m());
                }
            }
        }

        AdsSdkLog.a("loadNewJavascriptEngine (failure): Lock released");
    }

    /**
     * Returns secondary without any check, so the result only means something for the role that
     * stored a response there.
     */
    @Override
    public MediationAdapterResponse zzb() {
        return (MediationAdapterResponse) this.secondary;
    }
}
