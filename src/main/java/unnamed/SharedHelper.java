/*
 * One class plays several unrelated roles: an object pool front end, an FTP user store backed by
 * properties, a forwarder of ad load results, an upload job scheduler, a caption track builder, an
 * adapter status logger, a key builder and an analytics wait. Each constructor fills the three
 * untyped slots primary, secondary and tertiary for one role. Each method casts those slots to the
 * types its role expects. logAnalyticsEvent and onAnalyticsEvent share a latch through tertiary,
 * which exists only during one wait.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

/**
 * A method only works on an instance whose constructor filled its slots with the matching types;
 * any other instance fails at the cast with ClassCastException.
 */
public final class SharedHelper implements UserStore, AdLoadListener, AdFailureListener, ItemFilter, Consumer2, EventLogger, NameMatcher, AnalyticsEventListener {

    /**
     * Shared receiver for the reflective background and blocking thread checks in the two assert
     * methods.
     */
    public static final ThreadChecker DEFAULT_HOLDER = new ThreadChecker();
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /** As a background worker: the queue its tasks are submitted to. */
    public Object queue;

    /**
     * Ad callback role: every load and failure method below forwards to this LoadCallback.
     */
    public SharedHelper(LoadCallback callback) {
        this.primary = callback;
    }

    /**
     * Caption role: secondary is an empty output array as long as the format list, filled index by
     * index in applyCaptions.
     */
    public SharedHelper(List tracks) {
        this.primary = tracks;
        this.secondary = new TrackOutput[tracks.size()];
        this.tertiary = new ColorPickerDialog(new MultiTypeHolder(this, (byte) 28));
    }

    public SharedHelper(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Scheduler role: secondary starts as an empty list that is safe to iterate while written, and
     * tertiary as an empty map.
     */
    public SharedHelper(Runnable jobInfoScheduler) {
        this.secondary = new CopyOnWriteArrayList();
        this.tertiary = new HashMap();
        this.primary = jobInfoScheduler;
    }

    /**
     * Pool role: getItem takes from the pool in tertiary or falls back to the factory in primary,
     * and accepts hands objects to the callback in secondary before releasing them.
     */
    public SharedHelper(ObjectPool pool, ObjectFactory factory, ResultCallback7 callback) {
        this.tertiary = pool;
        this.primary = factory;
        this.secondary = callback;
    }

    /**
     * Type 13 leaves all three slots null; any other value gives each slot its own WeakHashMap,
     * whose entries go away once their keys are no longer strongly reachable.
     */
    public SharedHelper(byte type) {
        switch (type) {
            case 13:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                break;
            default:
                this.primary = new WeakHashMap();
                this.secondary = new WeakHashMap();
                this.tertiary = new WeakHashMap();
                break;
        }
    }

    public static final void assertBackgroundThread() {
        // A false result is only logged at debug level (3), never thrown, so the caller goes on
        // running on whatever thread it is on.
        boolean isBackground = ((Boolean) new ActionTask(0, DEFAULT_HOLDER, ThreadChecker.class, "isBackgroundThread", "isBackgroundThread()Z", 0, (byte) 2).execute()).booleanValue();
        if (!isBackground) {
            String threadName = Thread.currentThread().getName();
            String message = "Must be called on a background thread, was called on " + threadName + ".";
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
        }
    }

    public static final void assertBlockingThread() {
        // Same as the background check, but the check is isBlockingThread and the message names a
        // blocking thread.
        boolean isBlocking = ((Boolean) new ActionTask(0, DEFAULT_HOLDER, ThreadChecker.class, "isBlockingThread", "isBlockingThread()Z", 0, (byte) 3).execute()).booleanValue();
        if (!isBlocking) {
            String threadName = Thread.currentThread().getName();
            String message = "Must be called on a blocking thread, was called on " + threadName + ".";
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
        }
    }

    @Override
    public boolean accepts(Object o) {
        // Marks the object recycled before it goes back, and getItem clears the flag, so the flag
        // is true only while the pool holds the object.
        if (o instanceof PooledObject) {
            ((PooledObject) o).getState().recycled = true;
        }
        ((ResultCallback7) this.secondary).onResult(o);
        // accepts returns whatever the pool's release returns.
        return ((ObjectPool) this.tertiary).release(o);
    }

    @Override
    public Object getItem() {
        Object item = ((ObjectPool) this.tertiary).acquire();
        // An empty pool falls back to the factory, so only newly created objects are logged at
        // verbose level.
        if (item == null) {
            item = ((ObjectFactory) this.primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + item.getClass());
            }
        }
        // Clears the recycled flag on pooled and newly created objects alike.
        if (item instanceof PooledObject) {
            ((PooledObject) item).getState().recycled = false;
        }
        return item;
    }

    @Override
    public UserAccount authenticate(AuthenticationRequest authentication) throws AuthenticationFailure {
        if (authentication instanceof UsernamePasswordRequest) {
            UsernamePasswordRequest credentials = (UsernamePasswordRequest) authentication;
            String username = credentials.username;
            String password = credentials.password;
            // A null username fails at once, while a null password is compared as the empty
            // string.
            if (username == null) {
                throw new AuthenticationFailure("Authentication failed");
            }
            if (password == null) {
                password = "";
            }
            ParsedProperties parsed = (ParsedProperties) this.tertiary;
            // A user with no userpassword key cannot log in this way, even if the user's other
            // keys exist.
            String property = parsed.getProperty("ftpserver.user." + username + ".userpassword");
            if (property == null) {
                throw new AuthenticationFailure("Authentication failed");
            }
            ((ReceiverEvent) this.secondary).getClass();
            String encrypted;
            try {
                // The supplied password goes through encrypt, and both sides are then lowercased,
                // so the stored value is matched without regard to case.
                encrypted = ViewTreeSavedState.encrypt(password);
            } catch (NoSuchAlgorithmException e) {
                Errors.rethrow(e);
                return null;
            }
            String encrypted2 = encrypted.toLowerCase();
            String storedPassword = property.toLowerCase();

            // Compares every character so the time taken does not depend on where the strings differ
            int storedLength = storedPassword.length();
            // Starting from the XOR of the lengths makes any length difference fail. Example:
            // lengths 32 and 31 give 32 ^ 31 = 63, which is nonzero.
            int i = encrypted2.length() ^ storedLength;
            for (int index = 0; index < storedLength; ++index) {
                // Every stored character is compared, with modulo keeping the shorter string's
                // index in range. An empty stored value skips the loop and passes only when the
                // encrypted string is also empty.
                i |= encrypted2.charAt(index % encrypted2.length()) ^ storedPassword.charAt(index % storedPassword.length());
            }
            if (i != 0) {
                throw new AuthenticationFailure("Authentication failed");
            }
            // A successful match returns the full account built by getUser.
            return getUser(username);
        }
        if (authentication instanceof AnonymousRequest) {
            // Anonymous login needs an account named anonymous with a homedirectory key.
            boolean userExists = userExists("anonymous");
            if (!userExists) {
                throw new AuthenticationFailure("Authentication failed");
            }
            return getUser("anonymous");
        }
        // Any other request type goes to Logger2.fail, and the method returns null after it.
        Logger2.fail("Authentication not supported by this user manager");
        return null;
    }

    /**
     * Reports the fixed code 0. onFailure uses this when the error is not an AdLoadError.
     */
    public void reportLoadFailure() {
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLog.logDebug("Adapter called onAdFailedToLoad with error " + 0 + ".");
        // A RemoteException from the callback is logged and swallowed, so the adapter's call
        // returns normally.
        try {
            ((LoadCallback) this.primary).onAdFailedToLoad(0);
        } catch (RemoteException e) {
            AdsLog.logException("#007 Could not call remote method.", e);
        }
    }

    /**
     * Logs code, message and domain, then forwards the error converted by toRemoteError.
     */
    public void onAdFailedToLoad(AdLoadError adError) {
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        int errorCode = adError.code;
        String errorMessage = adError.message;
        String errorDomain = adError.domain;

        String msg = "Adapter called onAdFailedToLoad with error. ErrorCode: " + errorCode +
                ". ErrorMessage: " + errorMessage +
                ". ErrorDomain: " + errorDomain;
        AdsLog.logDebug(msg);
        try {
            ((LoadCallback) this.primary).onAdFailedToLoadWithError(adError.toRemoteError());
        } catch (RemoteException e) {
            AdsLog.logException("#007 Could not call remote method.", e);
        }
    }

    @Override
    public Object get() {
        // Each call asks all three providers in order and builds a new ComponentBundle from the
        // context, clock and config.
        Object context = ((Consumer2) this.primary).get();
        Object clock = ((Consumer2) this.secondary).get();
        Object config = ((Consumer2) this.tertiary).get();
        return new ComponentBundle((CoroutineContext) context, (TimeProvider) clock, (ConfigProvider) config);
    }

    /**
     * Follows the same steps as onAdFailedToLoad: main thread check, debug log, then forwarding of
     * the converted error.
     */
    public void reportAdFailureSecondary(AdLoadError adError) {
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        int errorCode = adError.code;
        String errorMessage = adError.message;
        String errorDomain = adError.domain;
        String msg = "Adapter called onAdFailedToLoad with error. ErrorCode: " + errorCode +
                ". ErrorMessage: " + errorMessage +
                ". ErrorDomain: " + errorDomain;
        AdsLog.logDebug(msg);
        try {
            ((LoadCallback) this.primary).onAdFailedToLoadWithError(adError.toRemoteError());
        } catch (RemoteException e) {
            AdsLog.logException("#007 Could not call remote method.", e);
        }
    }

    /**
     * Also follows the steps of onAdFailedToLoad, and a RemoteException is only logged.
     */
    public void reportAdFailureTertiary(AdLoadError adError) {
        Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
        int errorCode = adError.code;
        String errorMessage = adError.message;
        String errorDomain = adError.domain;
        String msg = "Adapter called onAdFailedToLoad with error. ErrorCode: " + errorCode +
                ". ErrorMessage: " + errorMessage +
                ". ErrorDomain: " + errorDomain;
        AdsLog.logDebug(msg);
        try {
            ((LoadCallback) this.primary).onAdFailedToLoadWithError(adError.toRemoteError());
        } catch (RemoteException e) {
            AdsLog.logException("#007 Could not call remote method.", e);
        }
    }

    /**
     * Schedules one JobScheduler job per backend, priority and extras, and skips it when an equal
     * or later attempt is already pending.
     */
    public void scheduleUpload(ConnectionRequest connectionRequest, int attempt, boolean checkExisting) {
        SchedulerPolicy policy = (SchedulerPolicy) this.tertiary;
        Context ctx = (Context) this.primary;
        ComponentName component = new ComponentName(ctx, JobInfoSchedulerService.class);
        JobScheduler scheduler = (JobScheduler) ctx.getSystemService("jobscheduler");
        // The job id is a checksum over package name, backend, priority and extras
        Adler32 adler32 = new Adler32();
        // The id depends only on package, backend name, priority value and extras, so the same
        // request always yields the same job id.
        adler32.update(ctx.getPackageName().getBytes(Charset.forName("UTF-8")));
        String name = connectionRequest.backendName;
        adler32.update(name.getBytes(Charset.forName("UTF-8")));
        ByteBuffer prioBuffer = ByteBuffer.allocate(4);
        EventSource prio = connectionRequest.priority;
        // The priority is fed in as the four big-endian bytes of its mapped int.
        adler32.update(prioBuffer.putInt(PriorityMapping.getValue(prio)).array());
        byte[] payload = connectionRequest.extras;
        if (payload != null) {
            adler32.update(payload);
        }
        // The unsigned 32-bit checksum is truncated to int. Example: 0x80000001 becomes
        // -2147483647.
        int jobId = (int) adler32.getValue();

        boolean jobExists = false;
        // Pending jobs are scanned only when checkExisting is false; when it is true, scheduling
        // always goes ahead.
        if (!checkExisting) {
            List<JobInfo> allJobs = scheduler.getAllPendingJobs();
            for (JobInfo jobInfo : allJobs) {
                // A job whose extras lack attemptNumber reads as 0.
                int storedAttempt = ((BaseBundle) jobInfo.getExtras()).getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    // Only the first pending job with this id counts. Example: stored attempt 2
                    // against new attempt 1 returns early, while stored 1 against new 2
                    // reschedules.
                    jobExists = storedAttempt >= attempt;
                    break;
                }
            }
        }
        if (jobExists) {
            ClipboardHelper.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", connectionRequest);
            return;
        }

        Long nextCallMillis = null;
        // Reads the backend's next allowed call time for this priority; with no row it is taken as
        // 0.
        Cursor cursor = ((EventRepository) this.secondary).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{name, String.valueOf(PriorityMapping.getValue(prio))});
        try {
            if (cursor.moveToNext()) {
                nextCallMillis = cursor.getLong(0);
            } else {
                nextCallMillis = 0L;
            }
        } finally {
            // Closing in finally releases the cursor even when reading it throws.
            cursor.close();
        }
        long nextMillis = nextCallMillis;

        JobInfo.Builder builder = new JobInfo.Builder(jobId, component);
        // The policy turns priority, next call time and attempt number into the minimum latency.
        long baseDelay = policy.delayFor(prio, nextMillis, attempt);
        builder.setMinimumLatency(baseDelay);
        Object policyGroup = policy.entries.get(prio);
        Set requiredConstraints = ((PolicyEntry) policyGroup).flags;
        // Network type 2 requires an unmetered network; otherwise 1 accepts any network.
        if (requiredConstraints.contains(JobFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (requiredConstraints.contains(JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (requiredConstraints.contains(JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // The extras record attempt, backend and priority. The payload is stored as a Base64
        // string, since PersistableBundle has no byte array type.
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attempt);
        extras.putString("backendName", name);
        extras.putInt("priority", PriorityMapping.getValue(prio));
        if (payload != null) {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks in long output.
            extras.putString("extras", Base64.encodeToString(payload, 0));
        }
        builder.setExtras(extras);
        // The delay is computed a second time for the log line, with the same inputs as before.
        Object[] logParams = new Object[]{connectionRequest, jobId, policy.delayFor(prio, nextMillis, attempt), nextCallMillis, attempt};
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            Log.d("TRuntime.JobInfoScheduler", String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    logParams));
        }
        // Scheduling with an existing id replaces that pending job.
        scheduler.schedule(builder.build());
    }

    @Override
    public boolean userExists(String username) {
        // A user exists exactly when a homedirectory key is present, whether or not a password key
        // exists.
        String homeDirKey = StringFormatter.join("ftpserver.user.", username, ".homedirectory");
        return ((ParsedProperties) this.tertiary).containsKey(homeDirKey);
    }

    /**
     * Creates one track of type 3 per caption format, each with the next id from the generator.
     */
    public void applyCaptions(TrackOutputFactory output, TrackIdSource idGenerator) {
        int index = 0;
        while (index < ((TrackOutput[]) this.secondary).length) {
            idGenerator.nextId();
            idGenerator.checkReady();
            TrackOutput trackOutput = output.createTrack(idGenerator.trackId, 3);
            Format ccFormat = (Format) ((List) this.primary).get(index);
            String ccMime = ccFormat.sampleMimeType;

            boolean valid = "application/cea-608".equals(ccMime) || "application/cea-708".equals(ccMime);
            // Only CEA-608 and CEA-708 MIME types pass; any other fails checkArgument before that
            // index's slot is filled.
            Preconditions.checkArgument(valid, "Invalid closed caption MIME type provided: %s", ccMime);
            String streamId = ccFormat.id;
            // A format without its own id takes the generator's current formatId.
            if (streamId == null) {
                idGenerator.checkReady();
                streamId = idGenerator.formatId;
            }
            FormatBuilder format = new FormatBuilder();
            format.id = streamId;
            // The rebuilt format has MPEG-TS as its container and otherwise copies the caption
            // fields.
            format.setContainerMimeType("video/mp2t");
            format.setSampleMimeType(ccMime);
            format.selectionFlags = ccFormat.selectionFlags;
            format.language = ccFormat.language;
            format.accessibilityChannel = ccFormat.accessibilityChannel;
            format.initializationData = ccFormat.initializationData;
            trackOutput.setFormat(new Format(format));
            ((TrackOutput[]) this.secondary)[index] = trackOutput;
            ++index;
        }
    }

    /**
     * Builds one adapter_status event with query id, request, latency and status code, adds error
     * codes and adapter details when it has them, and sends it.
     */
    public void logAdapterStatus(AdapterStatus adapterStatus, AdRequest adRequest, int statusCode, AdapterError error, long adapterLatency) {
        StatusReporter logger = (StatusReporter) this.tertiary;
        FallbackIconCallback logData = logger.newEvent();

        String classnameHint = adapterStatus.queryId;
        logData.put("gqi", classnameHint);
        logData.putRequest(adRequest);
        logData.put("action", "adapter_status");
        logData.put("adapter_l", String.valueOf(adapterLatency));
        logData.put("sc", Integer.toString(statusCode));

        AdapterInfo adapterInfo = null;
        if (error != null) {
            // arec always holds the numeric error code when an error is present.
            String errorCode = Integer.toString(error.details.code);
            logData.put("arec", errorCode);
            CompiledPattern pattern = (CompiledPattern) this.primary;
            String classNameMsg = error.getMessage();
            String errorCodeExt = null;
            // areec is the first regex match in the error message, and it is added only when both
            // pattern and message are non-null and a match is found.
            if (pattern.pattern != null && classNameMsg != null) {
                Matcher matcher = pattern.pattern.matcher(classNameMsg);
                if (matcher.find()) {
                    errorCodeExt = matcher.group();
                }
            }
            if (errorCodeExt != null) {
                logData.put("areec", errorCodeExt);
            }
        }

        AdapterRegistry discovery = (AdapterRegistry) this.secondary;
        List<String> targetingList = (List<String>) adRequest.adapterNames;
        Iterator<String> iterator = targetingList.iterator();
        // Adapter names are tried in request order, and the first one the registry knows supplies
        // the class name and versions.
        while (iterator.hasNext()) {
            AdapterInfo info = discovery.lookup(iterator.next());
            if (info != null) {
                adapterInfo = info;
                break;
            }
        }

        // If no name is known, the event goes out without ancn or version fields.
        if (adapterInfo != null) {
            logData.put("ancn", adapterInfo.className);
            VersionInfo ver1 = adapterInfo.adapterVersion;
            if (ver1 != null) {
                logData.put("adapter_v", ver1.toString());
            }
            VersionInfo ver2 = adapterInfo.sdkVersion;
            if (ver2 != null) {
                logData.put("adapter_sv", ver2.toString());
            }
        }

        // The event is sent whether or not an error or adapter was found.
        logData.send();
    }

    /**
     * After reporting the problem, returns null for missing parameters or key material, a size
     * mismatch, an id that hasIdRequirement forbids or lacks, or an unknown variant.
     */
    public ResultWrapper buildKey() {
        TableFormat params = (TableFormat) this.primary;
        if (params != null) {
            Callback2 keyMaterial = (Callback2) this.secondary;
            if (keyMaterial != null) {
                int keySize = ((TableFormat) this.primary).keySize;
                // The material's byte length must equal the keySize in the parameters.
                if (keySize == ((CallbackSource) keyMaterial.material).bytes.length) {
                    // An id is required exactly when the parameters have an id requirement; both
                    // mismatches are rejected.
                    if (params.hasIdRequirement() && (Integer) this.tertiary == null) {
                        ErrorLog.reportError("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((TableFormat) this.primary).hasIdRequirement() && (Integer) this.tertiary != null) {
                        ErrorLog.reportError("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    Object variant = ((TableFormat) this.primary).variant;
                    CallbackSource keyId;
                    // The variant picks the output prefix: EMPTY for NO_PREFIX, and one derived
                    // from the id for TINK and for CRUNCHY.
                    if (variant == RowSpec.NO_PREFIX) {
                        keyId = OutputPrefixes.EMPTY;
                    } else if (variant == RowSpec.TINK) {
                        keyId = OutputPrefixes.forTink((Integer) this.tertiary);
                    } else if (variant == RowSpec.CRUNCHY) {
                        keyId = OutputPrefixes.forCrunchy((Integer) this.tertiary);
                    } else {
                        Logger2.abort("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(variant)));
                        return null;
                    }
                    return new ResultWrapper((TableFormat) this.primary, (Callback2) this.secondary, keyId, (Integer) this.tertiary);
                }
                ErrorLog.reportError("Key size mismatch");
                return null;
            }
        }
        ErrorLog.reportError("Cannot build without parameters and/or key material");
        return null;
    }

    @Override
    public UserAccount getUser(String username) {
        // An unknown user yields null rather than an exception.
        if (!userExists(username)) {
            return null;
        }
        // Every setting is read from keys under ftpserver.user.<name>.
        String prefix = "ftpserver.user." + username + ".";
        UserAccount user = new UserAccount();
        user.name = username;
        // An account is enabled unless enableflag says otherwise, and the home directory defaults
        // to "/".
        user.enabled = ((ParsedProperties) this.tertiary).getBooleanOr(prefix.concat("enableflag"), true);
        user.homeDirectory = ((ParsedProperties) this.tertiary).getProperty(prefix.concat("homedirectory"), "/");

        ArrayList authorities = new ArrayList<>();
        ParsedProperties props = (ParsedProperties) this.tertiary;
        boolean canWrite = props.getBooleanOr(prefix.concat("writepermission"), false);
        // Write access is granted only when writepermission is explicitly true.
        if (canWrite) {
            authorities.add(new WriteAccess());
        }

        int maxLogins = 0;
        try {
            // A missing or unreadable limit stays 0, because each PropertiesException is
            // swallowed.
            maxLogins = ((ParsedProperties) this.tertiary).getIntOrThrow(prefix.concat("maxloginnumber"));
        } catch (PropertiesException e) {
        }

        int maxLoginsPerIp = 0;
        try {
            maxLoginsPerIp = ((ParsedProperties) this.tertiary).getIntOrThrow(prefix.concat("maxloginperip"));
        } catch (PropertiesException e) {
        }

        LimitAuthority loginAuthority = new LimitAuthority(maxLogins, maxLoginsPerIp, (byte) 0);
        authorities.add(loginAuthority);

        int uploadLimit = 0;
        try {
            uploadLimit = ((ParsedProperties) this.tertiary).getIntOrThrow(prefix.concat("uploadrate"));
        } catch (PropertiesException e) {
        }

        int downloadLimit = 0;
        try {
            downloadLimit = ((ParsedProperties) this.tertiary).getIntOrThrow(prefix.concat("downloadrate"));
        } catch (PropertiesException e) {
        }

        // The transfer authority takes downloadLimit first and uploadLimit second.
        LimitAuthority transferAuthority = new LimitAuthority(downloadLimit, uploadLimit, (byte) 1);
        authorities.add(transferAuthority);

        // Callers get a list view they cannot modify.
        user.authorities = Collections.unmodifiableList(authorities);

        int idleTime = 0;
        try {
            idleTime = ((ParsedProperties) this.tertiary).getIntOrThrow(prefix.concat("idletime"));
        } catch (PropertiesException e) {
        }

        user.maxIdleTime = idleTime;
        // A negative idle time is clamped. Example: -5 becomes 0.
        if (idleTime < 0) {
            user.maxIdleTime = 0;
        }

        return user;
    }

    @Override
    public void logAnalyticsEvent(Bundle bundle) {
        // Locking on secondary lets only one caller wait at a time, so tertiary never holds two
        // latches at once.
        synchronized (this.secondary) {
            CrashLogger logger = CrashLogger.DEFAULT;
            logger.logDebug("Logging event _ae to Firebase Analytics with params " + bundle);

            // The latch exists before logEvent, so an _ae callback that arrives during logEvent
            // still finds it.
            this.tertiary = new CountDownLatch(1);
            AnalyticsConnector analytics = (AnalyticsConnector) this.primary;
            analytics.logEvent(bundle);

            logger.logDebug("Awaiting app exception callback from Analytics...");
            try {
                // Waits at most 500 ms for onAnalyticsEvent; a timeout only logs a warning and the
                // method returns anyway.
                boolean signaled = ((CountDownLatch) this.tertiary).await(500L, TimeUnit.MILLISECONDS);
                if (signaled) {
                    logger.logDebug("App exception callback received from Analytics listener.");
                } else {
                    logger.logWarning("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e) {
                String tag = "FirebaseCrashlytics";
                String msg = "Interrupted while awaiting app exception callback from Analytics listener.";
                // An interrupt is logged at error level, and the thread's interrupt status is not
                // restored.
                Log.e(tag, msg, null);
            }
            // Clearing the slot turns later _ae callbacks into no-ops until the next wait.
            this.tertiary = null;
        }
    }

    @Override
    public boolean matchesName(String name) {
        // Exact, case-sensitive match; a null name gives false.
        return ((String) this.primary).equals(name);
    }

    @Override
    public void onAnalyticsEvent(String eventName, Bundle params) {
        // Only an _ae event arriving while a wait is pending releases the latch; any other event
        // is ignored.
        CountDownLatch latch = (CountDownLatch) this.tertiary;
        if (latch != null) {
            if ("_ae".equals(eventName)) {
                latch.countDown();
            }
        }
    }

    /**
     * Leaves all three slots null.
     */
    public SharedHelper() {
    }

    // The ad load outcomes go to the LoadCallback in the first slot.

    @Override
    public void notifyLoaded() {
        ((LoadCallback) this.primary).onLoaded();
    }

    @Override
    public void onAdLoaded() {
        // Forwards to notifyLoaded, which calls onLoaded on the callback.
        notifyLoaded();
    }

    @Override
    public void onFailure(Object error) {
        // An AdLoadError takes the detailed path; anything else, null included, is reported as
        // code 0.
        if (error instanceof AdLoadError) {
            onAdFailedToLoad((AdLoadError) error);
        } else {
            reportLoadFailure();
        }
    }

    @Override
    public void onFailedWithCode(int errorCode) {
        ((LoadCallback) this.primary).onAdFailed(errorCode);
    }

    @Override
    public void onFailedWithMessage(int errorCode, String errorMessage) {
        ((LoadCallback) this.primary).onAdFailedWithMessage(errorCode, errorMessage);
    }

    // Logged events are written to the debug log.

    @Override
    public void logEvent(String eventName, java.util.Map<?, ?> extras) {
        // Writes at verbose level only when EventLogger.isEnabled is true, printing the map
        // through its toString.
        if (EventLogger.isEnabled()) {
            Log.v("EventLogger", eventName + " " + extras);
        }
    }

    @Override
    public void logJsonEvent(String eventName, org.json.JSONObject extras) {
        // Same gate as logEvent; the JSON object is printed through its toString.
        if (EventLogger.isEnabled()) {
            Log.v("EventLogger", eventName + " " + extras);
        }
    }
}
