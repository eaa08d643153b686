/*
 * Bundles two untyped slots with a byte tag, so one class can act as many small callbacks and
 * helpers: a cross-process file lock, ad web-view event dispatch, AES-CMAC, a pitch detector fed
 * with PCM, a page-cache file namer and trimmer, an operator registry for expression nodes,
 * rollout parsing, and launcher actions. Each constructor picks a tag and fills `primary` and
 * `secondary` with the objects that behaviour needs. Each method casts the slots to the types it
 * expects. Calling a method on a holder built for another tag therefore fails with a
 * ClassCastException or works on the wrong data. Only tag 9 changes equals, hashCode and toString;
 * every other tag keeps Object's identity behaviour.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two values whose meaning depends on {@code tag}. Implements several
 * callback interfaces; each kind of instance uses only the ones that fit its tag.
 */
public class TaggedHolder implements UserInputRunner, BinderCall, FetchCallback, MacFunction, ThemeCallbackParams,
        VisibilityListener, FutureListener, PcmListener, ResourceWriter, Runnable {

    /**
     * Set once by the constructor. It decides how equals, hashCode and toString behave; value
     * equality applies only to tag 9.
     */
    public final byte tag;
    /**
     * Meaning depends on the tag. For example, it holds the FileChannel for tag 3, the
     * SecretKeySpec for tag 25 and the operator-code map for tag 17. It is public and mutable, so
     * any caller can replace it.
     */
    public Object primary;
    /**
     * Second slot, also tag-dependent: the FileLock for tag 3, the Provider for tag 25, and the
     * fallback OperatorGroup for tag 17.
     */
    public Object secondary;

    /**
     * Stores both values under the caller's tag. The boolean argument does not affect the state
     * that gets built.
     */
    public TaggedHolder(byte tag, Object secondary, Object primary, boolean flag) {
        this.tag = tag;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * General form used by acquireLock with tag 3, which passes the channel as primary and the
     * lock as secondary.
     */
    public TaggedHolder(Object primary, Object secondary, byte tag) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null, so only methods that never read the slots are usable on such a
     * holder.
     */
    public TaggedHolder(byte tag) {
        this.tag = tag;
    }

    /**
     * Tag 27 pairs the resolver with a fresh FrameStats. TaskTracker.start() runs as a side effect
     * every time one of these holders is created.
     */
    public TaggedHolder(MultiValueHolder resolver) {
        this.tag = 27;
        this.secondary = new FrameStats();
        this.primary = resolver;
        TaskTracker.start();
    }

    /**
     * Tag 16 fills only `secondary`; renderFrame, dropFrame and onVideoSizeChanged read the
     * renderer from there.
     */
    public TaggedHolder(SurfaceVideoRenderer builder) {
        this.tag = 16;
        this.secondary = builder;
    }

    /**
     * Tag 18 keeps the handler, which onAdFailedToLoad calls, and the adapter, whose class name
     * goes into the failure log. The first argument is not stored.
     */
    public TaggedHolder(AdWrapper m, LoadCallback handler, AdReference mediatorAdapter) {
        this.tag = 18;
        this.primary = handler;
        this.secondary = mediatorAdapter;
    }

    /**
     * Tag 24 stores the listener wrapped by NullableValueSource.of rather than the raw reference,
     * with the margin array kept as given.
     */
    public TaggedHolder(Segment listener, int[] adContentViewMarginPx) {
        this.tag = 24;
        this.primary = NullableValueSource.of(listener);
        this.secondary = adContentViewMarginPx;
    }

    // Stores the key as {@code primary} and the provider as {@code secondary}.
    public TaggedHolder(byte[] keyBytes, Provider provider) {
        // Tag 25 is set first. The availability check must pass before any key object is built;
        // otherwise the error is logged and construction ends with a NullPointerException.
        this.tag = 25;
        if (!FipsChecker.isAvailable(1)) {
            ErrorLogger.log("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        this.primary = new SecretKeySpec(keyBytes, "AES");
        this.secondary = provider;
    }

    /**
     * Tag 0. deleteEntries and clearDatabase both run their work in transactions on the database
     * kept in `primary`.
     */
    public TaggedHolder(AppDatabase_Impl db) {
        this.tag = 0;
        this.primary = db;
        this.secondary = new ByteHolder((byte) 3);
    }

    /**
     * Tag 15. The "widget-pages" folder under the app cache dir becomes the directory that
     * buildCacheFile names files in and trimCache prunes. `secondary` holds a memoised supplier.
     */
    public TaggedHolder(Context context) {
        this.tag = 15;
        // Dereferencing the context up front makes a null argument fail before any field is
        // written.
        context.getClass(); // throws on null
        this.primary = new File(context.getApplicationContext().getCacheDir(), "widget-pages");
        this.secondary = CachedSupplier.of(new WorkSpecQuery((byte) 4));
    }

    /**
     * Tag 10 keeps only the session and the outgoing credentials; the third argument is not
     * stored.
     */
    public TaggedHolder(Session target, Credentials hostOut, Options hostIn) {
        this.tag = 10;
        this.primary = target;
        this.secondary = hostOut;
    }

    /**
     * Tag 5 built from parallel lists. The size comes from intList alone, so floatList needs at
     * least that many entries or get() throws. Null or wrongly typed elements fail on unboxing or
     * casting.
     */
    public TaggedHolder(ArrayList intList, ArrayList floatList) {
        this.tag = 5;
        int size = intList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        // Fills index i of both arrays together, so primary[i] and secondary[i] always describe
        // the same stop.
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) intList.get(i);
            ((float[]) this.secondary)[i] = (Float) floatList.get(i);
        }
    }

    /**
     * Same tag-5 layout with two stops: colorA at position 0.0 and colorB at 1.0.
     */
    public TaggedHolder(int colorA, int colorB) {
        this.tag = 5;
        this.primary = new int[] { colorA, colorB };
        this.secondary = new float[] { 0.0f, 1.0f };
    }

    /**
     * Three evenly spaced stops. For example, (red, white, blue) puts white at 0.5.
     */
    public TaggedHolder(int colorA, int colorB, int colorC) {
        this.tag = 5;
        this.primary = new int[] { colorA, colorB, colorC };
        this.secondary = new float[] { 0.0f, 0.5f, 1.0f };
    }

    /**
     * Tag 1. runUserInput uses the runner in `secondary`; `primary` gets a RunnerScope over that
     * same runner.
     */
    public TaggedHolder(PriorityRunner runner) {
        this.tag = 1;
        this.secondary = runner;
        this.primary = new RunnerScope(runner, (byte) 0);
    }

    /**
     * Tag 17 builds the operator registry. Each group below is registered by the decimal string of
     * each of its operators' codes. A code missing from the map falls back to the group in
     * `secondary`.
     */
    public TaggedHolder() {
        this.tag = 17;
        this.primary = new HashMap();
        this.secondary = new OperatorGroup((byte) 6); // used for names not registered below
        OperatorGroup bitwiseOps = new OperatorGroup((byte) 0);
        Operator op = Operator.BITWISE_AND;
        ArrayList ops = bitwiseOps.operators;
        ops.add(op);
        ops.add(Operator.BITWISE_LEFT_SHIFT);
        ops.add(Operator.BITWISE_NOT);
        ops.add(Operator.BITWISE_OR);
        ops.add(Operator.BITWISE_RIGHT_SHIFT);
        ops.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
        ops.add(Operator.BITWISE_XOR);
        // Must come after all the adds, because registerOperators only maps the operators present
        // at call time.
        registerOperators(bitwiseOps);

        // Comparison and equality operators share one group and are looked up the same way as the
        // bitwise ones.
        OperatorGroup boolOps = new OperatorGroup((byte) 1);
        Operator op2 = Operator.EQUALS;
        ArrayList ops2 = boolOps.operators;
        ops2.add(op2);
        ops2.add(Operator.GREATER_THAN);
        ops2.add(Operator.GREATER_THAN_EQUALS);
        ops2.add(Operator.IDENTITY_EQUALS);
        ops2.add(Operator.IDENTITY_NOT_EQUALS);
        ops2.add(Operator.LESS_THAN);
        ops2.add(Operator.LESS_THAN_EQUALS);
        ops2.add(Operator.NOT_EQUALS);
        registerOperators(boolOps);

        // Control-flow and function operators go into one group. Its evaluate call is therefore
        // what handles if, switch, return, break and the like.
        OperatorGroup miscOps = new OperatorGroup((byte) 2);
        Operator op3 = Operator.APPLY;
        ArrayList ops3 = miscOps.operators;
        ops3.add(op3);
        ops3.add(Operator.BLOCK);
        ops3.add(Operator.BREAK);
        ops3.add(Operator.CASE);
        ops3.add(Operator.DEFAULT);
        ops3.add(Operator.CONTINUE);
        ops3.add(Operator.DEFINE_FUNCTION);
        ops3.add(Operator.FN);
        ops3.add(Operator.IF);
        ops3.add(Operator.QUOTE);
        ops3.add(Operator.RETURN);
        ops3.add(Operator.SWITCH);
        ops3.add(Operator.TERNARY);
        registerOperators(miscOps);

        OperatorGroup logicalOps = new OperatorGroup((byte) 3);
        Operator op4 = Operator.AND;
        ArrayList ops4 = logicalOps.operators;
        ops4.add(op4);
        ops4.add(Operator.NOT);
        ops4.add(Operator.OR);
        registerOperators(logicalOps);

        OperatorGroup loopOps = new OperatorGroup((byte) 4);
        Operator op5 = Operator.FOR_IN;
        ArrayList ops5 = loopOps.operators;
        ops5.add(op5);
        ops5.add(Operator.FOR_IN_CONST);
        ops5.add(Operator.FOR_IN_LET);
        ops5.add(Operator.FOR_LET);
        ops5.add(Operator.FOR_OF);
        ops5.add(Operator.FOR_OF_CONST);
        ops5.add(Operator.FOR_OF_LET);
        ops5.add(Operator.WHILE);
        registerOperators(loopOps);

        OperatorGroup arithOps = new OperatorGroup((byte) 5);
        Operator op6 = Operator.ADD;
        ArrayList ops6 = arithOps.operators;
        ops6.add(op6);
        ops6.add(Operator.DIVIDE);
        ops6.add(Operator.MODULUS);
        ops6.add(Operator.MULTIPLY);
        ops6.add(Operator.NEGATE);
        ops6.add(Operator.POST_DECREMENT);
        ops6.add(Operator.POST_INCREMENT);
        ops6.add(Operator.PRE_DECREMENT);
        ops6.add(Operator.PRE_INCREMENT);
        ops6.add(Operator.SUBTRACT);
        registerOperators(arithOps);

        // Registered last; if any code appeared in two groups, this later put would win.
        OperatorGroup dataOps = new OperatorGroup((byte) 7);
        Operator op7 = Operator.ASSIGN;
        ArrayList ops7 = dataOps.operators;
        ops7.add(op7);
        ops7.add(Operator.CONST);
        ops7.add(Operator.CREATE_ARRAY);
        ops7.add(Operator.CREATE_OBJECT);
        ops7.add(Operator.EXPRESSION_LIST);
        ops7.add(Operator.GET);
        ops7.add(Operator.GET_INDEX);
        ops7.add(Operator.GET_PROPERTY);
        ops7.add(Operator.NULL);
        ops7.add(Operator.SET_PROPERTY);
        ops7.add(Operator.TYPEOF);
        ops7.add(Operator.UNDEFINED);
        ops7.add(Operator.VAR);
        registerOperators(dataOps);
    }

    /**
     * Opens or creates the lock file in the app files dir, then blocks in lock() until this
     * process holds an exclusive lock across processes. On success it returns a tag-3 holder that
     * must later get releaseLock. On any failure it tidies up and returns null, so callers have to
     * handle running without the lock.
     */
    public static TaggedHolder acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // lock() waits for other processes. A second lock attempt from this same process
            // throws OverlappingFileLockException instead, which the catch below turns into null.
            lock = channel.lock();
            return new TaggedHolder((Object) channel, (Object) lock, (byte) 3);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before its channel is closed. Failures of either step are
            // ignored, because null is returned anyway.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                    // ignored
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e3) {
                    // ignored
                }
            }
            return null;
        }
    }

    /**
     * Sends an "onError" event to the web view in `primary`. The JSON is {"message": message,
     * "action": secondary}, so `secondary` must be a String. A JSON failure is logged, not thrown.
     */
    public void dispatchError(String message) {
        try {
            JSONObject json = new JSONObject()
                    .put("message", message)
                    .put("action", (String) this.secondary);
            ((AdWebView) this.primary).dispatchEvent("onError", json);
        } catch (JSONException e) {
            AdsLog.logErrorThrowable("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Sends the rectangle to the web view. For example, (0, 0, 320, 50) becomes
     * {"x":0,"y":0,"width":320,"height":50} under "onSizeChanged".
     */
    public void onSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject json = new JSONObject()
                    .put("x", x)
                    .put("y", y)
                    .put("width", width)
                    .put("height", height);
            ((AdWebView) this.primary).dispatchEvent("onSizeChanged", json);
        } catch (JSONException e) {
            AdsLog.logErrorThrowable("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Wraps the single state string as {"state": state} and dispatches it as "onStateChanged".
     */
    public void onStateChanged(String state) {
        try {
            JSONObject json = new JSONObject()
                    .put("state", state);
            ((AdWebView) this.primary).dispatchEvent("onStateChanged", json);
        } catch (JSONException e) {
            AdsLog.logErrorThrowable("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Six screen values go into one "onScreenInfoChanged" event. JSONObject rejects a NaN or
     * infinite density with JSONException, and that case only logs.
     */
    public void onScreenInfoChanged(int width, int height, int maxSizeWidth, int maxSizeHeight, float density,
            int rotation) {
        try {
            JSONObject json = new JSONObject()
                    .put("width", width)
                    .put("height", height)
                    .put("maxSizeWidth", maxSizeWidth)
                    .put("maxSizeHeight", maxSizeHeight)
                    .put("density", density)
                    .put("rotation", rotation);
            ((AdWebView) this.primary).dispatchEvent("onScreenInfoChanged", json);
        } catch (JSONException e) {
            AdsLog.logErrorThrowable("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Tag 1. It hands a UserInputCollector to the runner at UserInput priority. If the runner
     * suspends, the COROUTINE_SUSPENDED marker is passed up so the caller suspends too. Any other
     * completion is reported as Unit, dropping the runner's own return value.
     */
    @Override
    public Object runUserInput(InputCollector param, Continuation continuation) {
        PriorityRunner runner = (PriorityRunner) this.secondary;
        UserInputCollector collector = new UserInputCollector(this, param, null);
        Object result = runner.run(InputPriority.UserInput, collector, continuation);
        if (result != Coroutines.COROUTINE_SUSPENDED) {
            result = UnitValue.INSTANCE;
        }
        return result;
    }

    /**
     * Builds and sends a synchronous binder call (transaction code 1) to the messaging service.
     * The parcel carries an interface token, a callback binder bound to the task source, then two
     * parcelables: the request from `secondary`, stamped with the app's version code, and a
     * MessengerOptions built here. Any Throwable, checked or not, is rethrown unchanged through
     * rethrow.
     */
    @Override
    public void accept(Object runnable, Object bound) {
        try {
            MessagingClient messagingClient = (MessagingClient) this.primary;
            TaskSource taskSource = (TaskSource) bound;
            final ResultHolder client = (BinderProvider) runnable;
            final ServiceConnectionStub callback = new ServiceConnectionStub(messagingClient, taskSource);
            Context ctx = messagingClient.context;
            // Stays 0 if the package lookup throws NameNotFoundException, so the request is still
            // sent.
            int versionCode = 0;
            try {
                versionCode = PackageInfoHelper.of(ctx)
                        .getPackageInfo(0, ctx.getPackageName())
                        .versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // keep 0
            }
            RegistrationRequest request = (RegistrationRequest) this.secondary;
            // Mutates the shared request object in `secondary` before it is written, so the
            // version travels with this call and stays on the object afterwards.
            request.versionCode = versionCode;
            final ServiceBinder serviceBinder = (ServiceBinder) client.getBinder();
            Parcelable.Creator<MessengerOptions> creator = MessengerOptions.CREATOR;
            // The first options object is a template. req2 copies its inner options with the
            // second flag true and the `flag` field false, and only req2 goes into the parcel.
            MessengerOptions options = new MessengerOptions(new RegistrationOptions(-1, -1, 0, true), false);
            options.flag = false;
            boolean classLoader = options.flag;
            MessengerOptions req2 = new MessengerOptions(options.options, true);
            req2.flag = classLoader;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
            int i = ProtocolVersion.VERSION;
            parcel.writeStrongBinder(callback);
            // Writing 1 before a parcelable marks it as present, following the usual AIDL layout
            // for non-null parcelable arguments.
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
            parcel.writeInt(1);
            req2.writeToParcel(parcel, 0);
            Parcel parcel2 = Parcel.obtain();
            try {
                // Flag 0 makes this a blocking two-way call. readException then rethrows any
                // exception the remote side wrote into the reply.
                serviceBinder.binder.transact(1, parcel, parcel2, 0);
                parcel2.readException();
            } finally {
                // Both parcels go back to the pool whether the transaction succeeds or throws.
                parcel.recycle();
                parcel2.recycle();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Applies only while this holder's TaskInfo is still the state's current task, compared by
     * identity. A failure for a request that has since been replaced is dropped. Otherwise it is
     * reported with the request, the target and the target's key.
     */
    @Override
    public void onFailure(Exception exception) {
        TaskState state = (TaskState) this.secondary;
        TaskInfo info = (TaskInfo) this.primary;
        TaskInfo lastSubmittedRequest = state.currentTask;
        if (lastSubmittedRequest == null || lastSubmittedRequest != info) {
            return;
        }
        TaskState current = (TaskState) this.secondary;
        TaskInfo currentInfo = (TaskInfo) this.primary;
        AsyncDispatcher dispatcher = current.controller;
        RequestToken request = current.request;
        FetchTarget target = currentInfo.target;
        dispatcher.reportFailure(request, exception, target, target.getKey());
    }

    /** The AES-CMAC tag of data, as computeMac gives it. */
    public byte[] computeAesCmac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException {
        return computeMac(outputLength, data);
    }

    /**
     * Tag 25. A new Mac is created and initialised on each call, so no Mac state is shared between
     * calls. The 16-byte CMAC tag is cut to outputLength: 8 gives its first 8 bytes and 0 gives an
     * empty array. Lengths above 16 are rejected.
     */
    @Override
    public byte[] computeMac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException {
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        Provider provider = (Provider) this.secondary;
        SecretKeySpec key = (SecretKeySpec) this.primary;
        // The algorithm is requested from the stored provider only. If that provider has no
        // "AESCMAC", NoSuchAlgorithmException reaches the caller.
        Mac mac = Mac.getInstance("AESCMAC", provider);
        mac.init(key);
        byte[] result = mac.doFinal(data);
        if (outputLength == result.length) {
            return result;
        }
        // Arrays.copyOf keeps the leading bytes. A negative outputLength passes the check above
        // but throws NegativeArraySizeException here.
        return Arrays.copyOf(result, outputLength);
    }

    /**
     * Throws ClassCastException for every argument, including null.
     */
    public Object unwrap(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Only tag 9 compares by value: the other object must be a TaggedHolder with tag 9 whose two
     * slots match under the null-safe Objects.equals. Every other tag falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        int tag = this.tag;
        switch (tag) {
            case 9: {
                return obj instanceof TaggedHolder && ((TaggedHolder) obj).tag == 9 && Objects.equals(this.primary, ((TaggedHolder) obj).primary) && Objects.equals(this.secondary, ((TaggedHolder) obj).secondary);
            }
            default: {
                return super.equals(obj);
            }
        }
    }

    /**
     * Uses the same staleness guard as onFailure. A null result, or one whose target key the
     * policy does not accept, is dispatched directly with the request's digest. An accepted result
     * is parked on the state, and the controller is moved to phase 2 and run on one of its two
     * executors.
     */
    @Override
    public void onResult(Object result) {
        TaskState state = (TaskState) this.secondary;
        TaskInfo info = (TaskInfo) this.primary;
        TaskInfo lastSubmittedRequest = state.currentTask;
        if (lastSubmittedRequest == null || lastSubmittedRequest != info) {
            return;
        }
        TaskState current = (TaskState) this.secondary;
        TaskInfo currentInfo = (TaskInfo) this.primary;
        ResultPolicy resultPolicy = current.config.policy;
        if (result == null || !resultPolicy.accepts(currentInfo.target.getKey())) {
            AsyncDispatcher dispatcher = current.controller;
            DigestInput digest = currentInfo.digest;
            FetchTarget target = currentInfo.target;
            dispatcher.dispatch(digest, result, target, target.getKey(), current.request);
            return;
        }
        // Both writes happen before execute, and Executor submission makes them visible to the
        // controller when it runs.
        current.pendingResult = result;
        AsyncDispatcher controller = current.controller;
        controller.phase = 2;
        ExecutorPair executorPair = controller.executors;
        (executorPair.useAlternate ? executorPair.alternate : executorPair.defaultExecutor).execute(controller);
    }

    /**
     * Moves the visibility change onto the TunerPanel's posting queue, carrying this holder and
     * the flag.
     */
    @Override
    public void postVisibility(boolean visible) {
        TunerPanel hostActivity = (TunerPanel) this.secondary;
        hostActivity.post(new UiTaskRunner((byte) 10, this, visible));
    }

    /**
     * Consistent with equals. For tag 9, the two strings' hashes are XORed with null counted as 0,
     * so ("a", "b") gives 97 ^ 98 = 3. Swapped pairs hash the same, but equals still tells them
     * apart.
     */
    @Override
    public int hashCode() {
        int tag = this.tag;
        switch (tag) {
            case 9: {
                String first = (String) this.primary;
                int result = 0;
                int result2 = first == null ? 0 : first.hashCode();
                String second = (String) this.secondary;
                if (second != null) {
                    result = second.hashCode();
                }
                return result2 ^ result;
            }
            default: {
                return super.hashCode();
            }
        }
    }

    /**
     * Refreshes the displayed user name in the start menu and header where those views exist. It
     * then either shows a PIN dialog keyed "file_manager_pin" when the file manager is locked, or
     * launches the app by its name and package directly.
     */
    public void launchAttributes() {
        final Attributes attributes = (Attributes) this.primary;
        MainActivity hostActivity = (MainActivity) this.secondary;
        StartMenuView startMenu = hostActivity.startMenuView;
        if (startMenu != null) {
            String userName = AppPrefs.getUserDisplayName(hostActivity.activityContext);
            startMenu.usernameView.setText(userName);
        }
        HeaderHolder header = hostActivity.headerHolder;
        if (header != null) {
            String userName2 = AppPrefs.getUserDisplayName(hostActivity.activityContext);
            ((TextView) header.titleView).setText(userName2);
        }
        if (AppPrefs.isLockFileManager(hostActivity.activityContext)) {
            new PinDialog(hostActivity.activityContext, attributes, "file_manager_pin").show();
        } else {
            hostActivity.launchApp(attributes.name, attributes.pkg);
        }
    }

    /**
     * Runs a DeleteEntriesTask built from this holder and the list inside a transaction on the
     * tag-0 database.
     */
    public void deleteEntries(ArrayList m) {
        RoomQueryHelper.runInTransaction((AppDatabase_Impl) this.primary, false, true, new DeleteEntriesTask(this, m, (byte) 0));
    }

    /**
     * Under the requestor's monitor, clears the in-flight request and pushes the config in
     * `primary` onto the front of the queue, so it is the next one taken. A new dispatch starts
     * only when the requestor's state is 1.
     */
    @Override
    public void onSuccess(Object obj) {
        AdRequestor requestor = (AdRequestor) this.secondary;
        synchronized (requestor) {
            requestor.current = null;
            requestor.queue.addFirst((RemoteAdConfig) this.primary);
            if (requestor.state == 1) {
                requestor.dispatchNext();
            }
        }
    }

    public void clearDatabase() {
        RoomQueryHelper.runInTransaction((AppDatabase_Impl) this.primary, false, true, new ValueConverter((byte) 29));
    }

    /**
     * Clears the in-flight marker only. Unlike onSuccess, nothing is queued and no further
     * dispatch is started here.
     */
    @Override
    public void onError(Throwable exception) {
        AdRequestor requestor = (AdRequestor) this.secondary;
        synchronized (requestor) {
            requestor.current = null;
        }
    }

    /**
     * Pitch detector. Each block is appended to a sliding history, and once the history is full
     * and loud enough, a difference function over lags picks the first clear dip. The result, in
     * Hz, is posted to the TunerPanel, with 0 meaning no pitch. Indexing reads up to history[2047
     * + maxLag] and nsdf[maxLag + 1]. So the history needs at least 2048 + maxLag samples,
     * `normalized` at least maxLag + 2 slots, and `length` must not exceed buffer.length.
     */
    @Override
    public void onPcmData(short[] buffer, int length) {
        final float[] detectedPitch;
        PrayerSettings detector = (PrayerSettings) this.primary;
        short[] shortBuffer = buffer;
        int validSamples = length;
        detectedPitch = detector.buffer;
        int historyLength = detectedPitch.length;
        int i = 0;
        int remaining = historyLength - validSamples;
        // When the block is shorter than the history, older samples shift left by `length` and the
        // block fills the tail. For example, with history 4096 and length 1024, indices 1024..4095
        // move to 0..3071 and the new samples land at 3072..4095.
        if (remaining > 0) {
            System.arraycopy(detectedPitch, validSamples, detectedPitch, 0, remaining);
            for (i = 0; i < validSamples; i++) {
                detectedPitch[remaining + i] = (float) shortBuffer[i];
            }
        } else {
            // A block at least as long as the history replaces it entirely with the block's last
            // samples.
            for (i = 0; i < detectedPitch.length; i++) {
                detectedPitch[i] = (float) shortBuffer[(validSamples - detectedPitch.length) + i];
            }
        }
        // Counts real samples, capped at the history size, so detection waits until the history no
        // longer contains startup zeros.
        detector.filled = Math.min(detectedPitch.length, detector.filled + validSamples);
        float detectedPitch2 = 0.0f;
        if (detector.filled >= detectedPitch.length) {
            int rms;
            double energy = 0.0;
            // Sums the energy of the newest 2048 samples. For example, a steady amplitude of 10
            // gives an RMS of 10, which is below 18, so 0 Hz is posted.
            for (rms = detectedPitch.length - 2048; rms < detectedPitch.length; rms++) {
                float v = detectedPitch[rms];
                energy += (double) (v * v);
            }
            // Signals below this RMS level are treated as silence.
            if ((Math.sqrt(energy / 2048.0) < 18.0)) {
                detectedPitch2 = 0.0f;
            } else {
                int maxLag = detector.maxLag;
                float[] nsdf = detector.normalized;
                nsdf[0] = 1.0f;
                float runningEnergy = 0.0f;
                int bestLag = -1;
                // For each lag tau, acf is the squared difference between the first 2048 samples
                // and the same run shifted by tau. Dividing by the running mean of all values so
                // far normalises it, so nsdf starts near 1 and dips toward 0 at a period.
                for (int tau = 1; tau <= maxLag; tau++) {
                    float acf = 0.0f;
                    for (int i2 = 0; i2 < 2048; i2++) {
                        float delta = detectedPitch[i2] - detectedPitch[i2 + tau];
                        acf = acf + (delta * delta);
                    }
                    runningEnergy += acf;
                    float n = runningEnergy > 0.0f ? ((acf * ((float) tau)) / runningEnergy) : 1.0f;
                    nsdf[tau] = n;
                    // Stops at the first lag past minLag where the previous value was below 0.12
                    // and the curve has started rising again. That takes the first dip under the
                    // threshold, not the global minimum. bestLag stays -1 when no dip is found,
                    // giving 0 Hz.
                    if ((tau > detector.minLag) && (nsdf[tau - 1] < 0.12f) && (n >= nsdf[tau - 1])) {
                        bestLag = tau - 1;
                        break;
                    }
                }
                if (bestLag >= 0) {
                    float refined = (float) bestLag;
                    // Parabolic interpolation around the chosen lag.
                    if (bestLag > 1 && bestLag < maxLag) {
                        float y0 = nsdf[bestLag - 1];
                        float y1 = nsdf[bestLag];
                        float y2 = nsdf[bestLag + 1];
                        // The vertex of the parabola through the three points shifts the lag. With
                        // y0 = 0.10, y1 = 0.05 and y2 = 0.08, a = 0.08 and the shift is 0.01 /
                        // 0.08 = 0.125. The guard on a avoids dividing by zero on a straight line.
                        float a = (y0 - (y1 * 2.0f)) + y2;
                        if (a != 0.0f) {
                            refined = ((y0 - y2) * 0.5f) / a + refined;
                        }
                    }
                    if (refined > 0.0f) {
                        // Converts the lag in samples to Hz for audio at 44100 samples per second.
                        // A refined lag of 100.25 gives about 439.9 Hz.
                        detectedPitch2 = 44100.0f / refined;
                    }
                }
            }
        }
        TunerPanel hostActivity = (TunerPanel) this.secondary;
        // Posted on every block, including the zero cases, so the panel is refreshed even while no
        // pitch is found.
        hostActivity.post(new RecordingLevelTask(this, detectedPitch2, (byte) 2));
    }

    @Override
    public boolean writeBitmap(Object o, File output, EncodeFormat format) {
        DecodeResult v = (DecodeResult) o;
        BitmapWriter encoder = (BitmapWriter) this.secondary;
        Bitmap bitmap = ((BitmapDrawable) v.get()).getBitmap();
        BitmapSource config = (BitmapSource) this.primary;
        BitmapResource wrapped = new BitmapResource(config, bitmap);
        return encoder.write(wrapped, output, format);
    }

    @Override
    public int getFormat(EncodeFormat strategy) {
        return 2;
    }

    /**
     * Looks up the encoder by the value's exact runtime class in the map in `primary`, so a
     * subclass without its own entry fails with EncodingException. A null value writes nothing.
     * The writer gets both maps, so nested values can be encoded with the same tables.
     */
    public void encodeTo(Object dataArray, ByteArrayOutputStream output) throws IOException {
        HashMap validators = (HashMap) this.primary;
        EncodingWriter streamWriter = new EncodingWriter(
                output, validators, (HashMap) this.secondary);
        Object value = dataArray;
        if (value == null) {
            return;
        }
        Class<?> valueClass = value.getClass();
        ValueEncoder encoder = (ValueEncoder) validators.get(valueClass);
        if (encoder == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No encoder for ");
            sb.append(valueClass);
            throw new EncodingException(sb.toString());
        }
        encoder.encode(value, streamWriter);
    }

    @Override
    public void notifyValidatorLoaded(String validatorName, int totalBytes, String digest, boolean flag) {
        MessageBus messageBus = (MessageBus) this.primary;
        Map response = (Map) this.secondary;
        HashMap event = new HashMap();
        event.put("messageType", "validatorHtmlLoaded");
        event.put("id", (String) response.get("id"));
        messageBus.sender.send(event);
    }

    /**
     * Names a page file in the tag-15 cache dir. A null key becomes "_all". Only letters and
     * digits are kept, then limited with TextUtil.truncate(40, ...). The hex hash of the raw key
     * is added so keys that normalise alike stay apart. Then "-p" and the page number follow, and
     * PrefsUtil.buildKey adds the page size with "-s" before ".json". For example, "My Apps!" with
     * page 2 starts "MyApps-<hex>-p2".
     */
    public File buildCacheFile(String cacheKey, int page, int pageSize) {
        String k;
        StringBuilder normalized;
        String sha;
        String hash;
        int i;
        String safeKey;
        try {
            k = cacheKey != null ? cacheKey : "_all";
            normalized = new StringBuilder();
            int length = k.length();
            for (i = 0; i < length; i++) {
                char ch = k.charAt(i);
                if (Character.isLetterOrDigit(ch)) {
                    ((Appendable) normalized).append(ch);
                }
            }
            safeKey = TextUtil.truncate(40, normalized.toString());
            sha = k;
            // Hash of the raw key tells apart keys that normalise to the same text.
            int hashCode = sha.hashCode();
            // toHexString treats the int as unsigned, so a negative hash gives eight hex digits
            // and never a minus sign.
            hash = Integer.toHexString(hashCode);
            String baseKey = new StringBuilder(safeKey)
                    .append("-")
                    .append(hash)
                    .append("-p")
                    .append(page)
                    .toString();
            String fileName = PrefsUtil.buildKey(pageSize, "-s", new StringBuilder(baseKey));
            return new File((File) this.primary, fileName.concat(".json"));
        } catch (Throwable throwable) {
            // Rethrows whatever failed without wrapping it, so callers see the original exception
            // type.
            throw rethrow(throwable);
        }
    }

    /**
     * Turns each rollout entry into a record carrying its id, variant, first affected key, the
     * current value of that key, and the payload's fetch time. The value is searched first in the
     * latest config in `primary`, then in `secondary`, and is otherwise "". Missing values are
     * tolerated, but any malformed entry aborts the whole parse with RolloutsException.
     */
    public RolloutsSnapshot parseRollouts(ConfigPayload payload) throws RolloutsException {
        JSONArray rolloutsArray = payload.rollouts;
        long fetchTime = payload.fetchTime;
        HashSet metadataList = new HashSet();
        int i = 0;
        while (i < rolloutsArray.length()) {
            try {
                JSONObject rolloutMetadata = rolloutsArray.getJSONObject(i);
                String rolloutId = rolloutMetadata.getString("rolloutId");
                JSONArray parameterKeysArray = rolloutMetadata.getJSONArray("affectedParameterKeys");
                String parameterKey = "";
                // Only the first affected key is used; having more only logs a warning. An empty
                // key array makes the key "" through optString's default.
                if (parameterKeysArray.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, parameterKeysArray));
                }
                parameterKey = parameterKeysArray.optString(0, "");
                String value = null;
                ConfigPayload activeAfter = ((FetchLock) this.primary).getLatest();
                if (activeAfter != null) {
                    try {
                        value = activeAfter.values.getString(parameterKey);
                    } catch (JSONException ignored) {
                        value = null;
                    }
                }
                if (value == null) {
                    ConfigPayload defaultsAfter = ((FetchLock) this.secondary).getLatest();
                    if (defaultsAfter != null) {
                        try {
                            value = defaultsAfter.values.getString(parameterKey);
                        } catch (JSONException ignored) {
                            value = null;
                        }
                    }
                    if (value == null) {
                        value = "";
                    }
                }
                RolloutRecordBuilder builder = new RolloutRecordBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rolloutMetadata.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = value;
                builder.timestamp = fetchTime;
                // Bit 1 in fieldsSet is set right after the timestamp is assigned, before build()
                // runs.
                builder.fieldsSet |= 1;
                // The records go into a HashSet, so equal records from duplicate entries collapse
                // into one.
                metadataList.add(builder.build());
                i++;
            } catch (JSONException e) {
                throw new RolloutsException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsSnapshot(metadataList);
    }

    @Override
    public String toString() {
        // Tag 9 prints both strings as "Pair{first second}", with a null slot shown as "null".
        // Every other tag uses Object's default text.
        int tag = this.tag;
        switch (tag) {
            case 9: {
                StringBuilder sb = new StringBuilder();
                sb.append("Pair{");
                sb.append((String) this.primary);
                sb.append(" ");
                String second = (String) this.secondary;
                sb.append(second);
                sb.append("}");
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Tag 18. Logs the adapter class with the error code, message and domain, then passes the
     * failure to the handler in `primary` three ways in a fixed order: the converted request
     * error, the code with message, and the code alone. A RemoteException from the handler is only
     * logged.
     */
    public void onAdFailedToLoad(AdLoadError adLoadError) {
        try {
            String mediationAdapterClassName = ((AdReference) this.secondary).getClass().getCanonicalName();
            int errorCode = adLoadError.errorCode;
            String errorMessage = adLoadError.errorMessage;
            String errorDomain = adLoadError.errorDomain;
            // The capacity passed to the StringBuilder is only a size estimate from the pieces'
            // lengths; the text itself comes from the appends.
            String build = new StringBuilder(
                    String.valueOf(mediationAdapterClassName).length() + 41 + String.valueOf(errorCode).length() + 17 + String
                            .valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length()).append(
                    mediationAdapterClassName).append(
                    "failed to load mediation ad: ErrorCode = ").append(errorCode).append(". ErrorMessage = ").append(
                    errorMessage).append(". ErrorDomain = ").append(errorDomain).toString();
            AdsLog.logDebug(build);
            LoadCallback handler = (LoadCallback) this.primary;
            handler.setLoadError(adLoadError.toRequestError());
            handler.reportLoadError(errorCode, errorMessage);
            handler.notifyFailure(errorCode);
        } catch (RemoteException e) {
            AdsLog.logErrorThrowable("", e);
        }
    }

    /**
     * Tag 3 counterpart of acquireLock: the lock is released before its channel is closed. I/O
     * errors are logged and not thrown.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Tag 16, for the video output in secondary: shows its oldest waiting frame at releaseTimeNs
     * and tells its listener when that is the first frame since a reset or Surface change.
     */
    public void renderFrame(long releaseTimeNs, long presentationTimeUs, boolean firstFrame) {
        SurfaceVideoRenderer renderer = (SurfaceVideoRenderer) this.secondary;
        // The first-frame notice reaches the listener on the renderer's executor, and only when a
        // Surface is attached.
        if (firstFrame && renderer.surface != null) {
            renderer.executor.execute(new ActionRunnable3(this, (byte) 0));
        }
        // The frame callback runs before the queued handler renders, so it sees each frame before
        // it is released. Each render or drop consumes exactly one pending handler.
        renderer.callback.onFrameAboutToRender(presentationTimeUs, releaseTimeNs, renderer.format);
        ((VideoFrameHandler) renderer.pendingFrames.remove()).render(releaseTimeNs);
    }

    /** Tag 16: the oldest waiting frame is not shown; a reported drop is told to the listener. */
    public void dropFrame(boolean reported) {
        SurfaceVideoRenderer renderer = (SurfaceVideoRenderer) this.secondary;
        if (reported) {
            renderer.executor.execute(new ActionRunnable3(this, (byte) 1));
        }
        ((VideoFrameHandler) renderer.pendingFrames.remove()).skip();
    }

    /** Tag 16: the frames shown from now on have this size. */
    public void onVideoSizeChanged(VideoSize size) {
        SurfaceVideoRenderer renderer = (SurfaceVideoRenderer) this.secondary;
        // Delivered on the renderer's executor rather than the calling thread, with the size
        // captured by the lambda.
        renderer.executor.execute(() -> renderer.listener.onVideoSizeChanged(size));
    }

    /** The recycle bin dialog's Yes (tag 4): everything in the bin is deleted. */
    @Override
    public void run() {
        // listFiles returns null when the folder is missing or unreadable; that case does nothing.
        File[] files = LauncherUtil.getRecycleBinDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteTree(file);
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete does not remove a directory that still has
     * children. Failed deletions are not reported and leave those files in place.
     */
    private static void deleteTree(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * Builds a themed dialog that cannot be cancelled. Yes goes to a HomeController built on this
     * holder and No to a CancelListener. The dismiss listener is attached after show(), on the
     * created dialog.
     */
    public void showEmptyRecycleBinDialog() {
        MainActivity hostActivity = (MainActivity) this.primary;
        Context app = hostActivity;
        Context themeContext = new ThemeContextWrapper(app, R.style.AlertDialogCustom);
        AlertDialogBuilder builder = new AlertDialogBuilder(themeContext);
        builder.setTitle(R.string.empty_recycle_bin);
        builder.setMessage(R.string.delete_all_files_dialog);
        DialogParams controller = (DialogParams) builder.controller;
        controller.iconId = R.drawable.recycle_bin_filled;
        controller.cancelable = false;
        builder.setPositiveButton(app.getString(R.string.yes), new HomeController(this, (byte) 1));
        builder.setNegativeButton(app.getString(R.string.no), new CancelListener((byte) 4));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissHandler(this, (byte) 4));
    }

    /**
     * Sums the sizes of the files the filter accepts in the tag-15 dir. If the total is over
     * 12582912 bytes (12 × 1024 × 1024), it deletes files in the order the comparator sorts them
     * until the total is at or under that limit. For example, files of 5, 5 and 4 MiB total 14
     * MiB, and removing the first 5 MiB file leaves 9 MiB and stops.
     */
    public void trimCache() {
        File dir = (File) this.primary;
        File[] files = dir.listFiles(new CacheFileFilter((byte) 0));
        if (files != null) {
            Object[] array = files;
            long totalLength = 0L;
            for (Object obj : array) {
                totalLength += ((File) obj).length();
            }
            if (totalLength > 12582912L) {
                SizeComparator comparator = new SizeComparator((byte) 0);
                Object[] array2 = files;
                if (array2.length != 0) {
                    // The sort runs on a copy, and the loop below walks that copy.
                    Object[] copy = Arrays.copyOf(files, files.length);
                    if (copy.length > 1) {
                        Arrays.sort(copy, comparator);
                    }
                    array = copy;
                }
                List list = Arrays.asList(array);
                Iterator oldestToNewest = list.iterator();
                while (oldestToNewest.hasNext()) {
                    File oldFile = (File) oldestToNewest.next();
                    // The total drops by each file's size even if delete() fails, so a failed
                    // deletion can end trimming early.
                    totalLength -= oldFile.length();
                    oldFile.delete();
                    if (totalLength <= 12582912L) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Maps the decimal text of each operator's code to the group, so code 7 is stored under "7".
     * evaluateNode looks up call names in this same map, so names must use that exact form to
     * reach a registered group.
     */
    public void registerOperators(OperatorGroup group) {
        ArrayList ops = group.operators;
        int size = ops.size();
        for (int i = 0; i < size; i++) {
            int opCode = ((Operator) ops.get(i)).code;
            String key = Integer.valueOf(opCode).toString();
            ((HashMap) this.primary).put(key, group);
        }
    }

    /**
     * Evaluates a call node with the operator group registered for its name, or with the
     * fallback group; other nodes are returned unchanged.
     */
    public RequestSpec evaluateNode(ButtonRow params, RequestSpec node) {
        // Checks params before anything else, even for nodes that are returned unchanged.
        Checks.require(params);
        RequestSpec result = node;
        if (node instanceof CallNode) {
            CallNode call = (CallNode) node;
            ArrayList args = call.arguments;
            String opCode = call.name;
            HashMap primaryOps = (HashMap) this.primary;
            // Codes not registered by the constructor go to the fallback group kept in
            // `secondary`.
            OperatorGroup group = primaryOps.containsKey(opCode)
                    ? (OperatorGroup) primaryOps.get(opCode)
                    : (OperatorGroup) this.secondary;
            result = group.evaluate(opCode, params, args);
        }
        return result;
    }

    /**
     * The cast to T is erased at runtime, so a checked Throwable propagates without wrapping or a
     * throws clause. Callers write `throw rethrow(x)` so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
