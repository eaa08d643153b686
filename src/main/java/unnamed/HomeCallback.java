/*
 * One class serves many unrelated callback roles: a kind byte picks the role, and two untyped
 * slots, primary and secondary, hold that role's objects. Each method casts the slots to the types
 * it expects, so calling a method that does not match how the instance was built fails with a
 * ClassCastException. Some roles are small data structures: an int slot array that keeps span
 * positions in step, and a synchronized linked queue. Others forward ad-loading results, search
 * text boundaries around whitespace, cache hex digests, bind a settings layout, or route
 * home-screen item clicks to the activity.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.Attributes;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class HomeCallback implements ItemListener, AttachFunction, IconCallback, StreamWriter, AdLoadFailureListener, SuccessCallback, FailureCallback, InstanceProvider, ValueProvider2, Dispatchable, RowTransformer, TextBoundaryFinder, MacFunction {
    /**
     * Role tag. Only onSuccess and onFailure branch on it; the other methods rely on the caller
     * having built the instance for that role.
     */
    public final byte kind;
    /**
     * Role-specific object; its meaning changes per method. For example, it is the slot array for
     * the slot methods and the queue head for append and poll.
     */
    public Object primary;
    /**
     * Second role-specific object, such as the span list for the slot methods, the queue tail, or
     * the boundary iterator for the text methods.
     */
    public Object secondary;

    /**
     * Leaves both slots null, so the caller must fill them before any method reads them.
     */
    public HomeCallback(byte b, boolean ignored) {
        this.kind = b;
    }

    /**
     * The order is swapped on purpose: the first object goes into secondary and the second into
     * primary.
     */
    public HomeCallback(byte b, Object primary, Object secondary, boolean ignored) {
        this.kind = b;
        this.secondary = primary;
        this.primary = secondary;
    }

    public HomeCallback(Object primary, Object secondary, byte b) {
        this.kind = b;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 12 gets a timed cache and a 10-thread pool. Every other kind gets two empty concurrent
     * containers.
     */
    public HomeCallback(byte b) {
        this.kind = b;
        switch (b) {
            case 12 -> {
                this.primary = new TimedCache(1000L, (byte) 0);
                this.secondary = ExecutorFactory.createPool(10, new ThreadFactoryHolder((byte) 1));
            }
            default -> {
                this.primary = new ConcurrentContainer();
                this.secondary = new ConcurrentContainer();
            }
        }
    }

    public HomeCallback(AppDatabase_Impl db) {
        this.kind = 0;
        this.primary = db;
        // Pairs the database with a holder object under kind 0.
        this.secondary = new ByteHolder((byte) 7);
    }

    /**
     * Kind 21 is the default branch of onSuccess, which registers secondary as a JavaScript object
     * named by primary. The source is null-checked after the slots are set but is not stored.
     */
    public HomeCallback(RequestSource source, String primary, DataCallback secondary) {
        this.kind = 21;
        this.primary = primary;
        this.secondary = secondary;
        Objects.requireNonNull(source);
    }

    public HomeCallback(ExtractorFactory factory) {
        this.kind = 16;
        this.primary = factory;
        // The flag starts false and becomes true after the extension class is found to be absent,
        // so the lookup is not retried.
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * Looks up the factory's constructor under a lock on the flag, then builds the extractor
     * outside the lock. Returns null when the class is absent, now or on an earlier call, or when
     * construction fails. Any other lookup error is rethrown.
     */
    public final ExtensionExtractor createExtractor(Object... args) {
        Constructor constructor;
        synchronized (secondary) {
            if (!((AtomicBoolean) secondary).get()) {
                try {
                    constructor = ((ExtractorFactory) primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // args are passed straight to the constructor; a count or type mismatch ends in the
            // catch below, which logs it and returns null.
            return (ExtensionExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            ExtractorLog.error("Unexpected error creating extractor", e);
            return null;
        }
    }

    private void handleError(Throwable th) {
    }

    /**
     * Binds the settings layout and checks that every required view exists. On success it returns
     * a kind-6 instance holding the root layout in primary and the subsection frame in secondary.
     * Otherwise it reports the missing view and returns null.
     */
    public static HomeCallback inflateLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.launcher_settings_layout, null, false);
        // i always holds the ID of the view being checked, so when a lookup fails the report below
        // names that exact view.
        int i = R.id.ac_tv_search_settings;
        AutoCompleteTextView acTvSearchSettings = (AutoCompleteTextView) ViewBinder.findView(inflate, R.id.ac_tv_search_settings);
        if (acTvSearchSettings != null) {
            i = R.id.adContainer;
            LinearLayout adContainer = (LinearLayout) ViewBinder.findView(inflate, R.id.adContainer);
            if (adContainer != null) {
                i = R.id.fl_subsection;
                FrameLayout flSubsection = (FrameLayout) ViewBinder.findView(inflate, R.id.fl_subsection);
                if (flSubsection != null) {
                    i = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBinder.findView(inflate, R.id.iv_back);
                    if (ivBack != null) {
                        i = R.id.iv_guide;
                        ImageView ivGuide = (ImageView) ViewBinder.findView(inflate, R.id.iv_guide);
                        if (ivGuide != null) {
                            i = R.id.iv_lset_hero_icon;
                            ImageView ivLsetHeroIcon = (ImageView) ViewBinder.findView(inflate, R.id.iv_lset_hero_icon);
                            if (ivLsetHeroIcon != null) {
                                i = R.id.iv_rate_us;
                                ImageView ivRateUs = (ImageView) ViewBinder.findView(inflate, R.id.iv_rate_us);
                                if (ivRateUs != null) {
                                    i = R.id.iv_share;
                                    ImageView ivShare = (ImageView) ViewBinder.findView(inflate, R.id.iv_share);
                                    if (ivShare != null) {
                                        i = R.id.iv_update;
                                        ImageView ivUpdate = (ImageView) ViewBinder.findView(inflate, R.id.iv_update);
                                        if (ivUpdate != null) {
                                            i = R.id.ll_lset_content;
                                            LinearLayout llLsetContent = (LinearLayout) ViewBinder.findView(inflate, R.id.ll_lset_content);
                                            if (llLsetContent != null) {
                                                i = R.id.ll_lset_hero;
                                                LinearLayout llLsetHero = (LinearLayout) ViewBinder.findView(inflate, R.id.ll_lset_hero);
                                                if (llLsetHero != null) {
                                                    i = R.id.ll_new_version;
                                                    LinearLayout llNewVersion = (LinearLayout) ViewBinder.findView(inflate, R.id.ll_new_version);
                                                    if (llNewVersion != null) {
                                                        i = R.id.rv_quick_access;
                                                        RecyclerView rvQuickAccess = (RecyclerView) ViewBinder.findView(inflate, R.id.rv_quick_access);
                                                        if (rvQuickAccess != null) {
                                                            i = R.id.sv_lset_pane;
                                                            NestedScrollView svLsetPane = (NestedScrollView) ViewBinder.findView(inflate, R.id.sv_lset_pane);
                                                            if (svLsetPane != null) {
                                                                i = R.id.tv_lset_hero_desc;
                                                                TextView tvLsetHeroDesc = (TextView) ViewBinder.findView(inflate, R.id.tv_lset_hero_desc);
                                                                if (tvLsetHeroDesc != null) {
                                                                    i = R.id.tv_selected_item;
                                                                    TextView tvSelectedItem = (TextView) ViewBinder.findView(inflate, R.id.tv_selected_item);
                                                                    if (tvSelectedItem != null) {
                                                                        // Only the root and the subsection frame are kept;
                                                                        // the other views are looked up just to prove they
                                                                        // are present.
                                                                        return new HomeCallback((RelativeLayout) inflate, flSubsection, (byte) 6);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message uses the full resource name of the ID
        // still held in i.
        Errors.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void write(StreamReader inputStream, int i) throws IOException {
        // secondary is a one-element array used as a mutable write offset into the byte buffer in
        // primary.
        int[] offset = (int[]) this.secondary;
        try {
            // Reads i bytes into the buffer at the current offset. For example, with offset 10 and
            // i 4, bytes land at 10 to 13 and the offset becomes 14.
            inputStream.read((byte[]) this.primary, offset[0], i);
            int current = offset[0];
            offset[0] = i + current;
        } finally {
            // The stream is closed even when the read throws, and in that case the offset is not
            // advanced.
            inputStream.close();
        }
    }

    @Override
    public final void update(ArrayList list) {
        // The item is saved only while the list holds fewer than 20 entries, for example at size
        // 19 but not at 20.
        if (list.size() < 20) {
            DesktopItemUtils.saveNewItem(((HiddenAppsListener) this.secondary).activity.desktopHost, "Hidden Apps", (ViewItem) this.primary);
        }
    }

    public final void dispatch(Object obj) {
        ResultDispatcher dispatcher = (ResultDispatcher) obj;
        AdRequestTask adRequestTask = (AdRequestTask) this.primary;
        // Passes the task's stored state and value, together with the throwable kept in secondary,
        // to the dispatcher.
        dispatcher.onResult((ErrorHolder) adRequestTask.state, adRequestTask.value, (Throwable) this.secondary);
    }

    @Override
    public final byte[] computeMac(int i, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Inputs up to 64 bytes use the cipher in primary, and longer ones use AES-CMAC through
        // secondary. For example, 64 bytes take the first path and 65 take the second.
        if (data.length <= 64) {
            return ((BlockCipher) this.primary).computeMac(i, data);
        }
        return ((TaggedHolder) this.secondary).computeAesCmac(i, data);
    }

    @Override
    public final Object attach(Object obj) {
        LoadCallback loadCallback = (LoadCallback) this.primary;
        AdListenerHolder adListenerHolder = (AdListenerHolder) obj;
        try {
            ((AdWrapper) this.secondary).listenerHolder = adListenerHolder;
            loadCallback.onAdLoaded();
        } catch (RemoteException e) {
            // A remote failure is only logged; an adapter is still returned.
            AdsLog.logErrorThrowable("", e);
        }
        return new AdAdapter(loadCallback);
    }

    @Override
    public final ButtonRow transform(RequestSpec requestSpec) {
        // Copies the template row first, so the shared row in primary is never changed by put.
        ButtonRow row = ((ButtonRow) this.primary).copy();
        row.put((String) this.secondary, requestSpec);
        return row;
    }

    @Override
    public final int nextStartBoundary(int i) {
        CharSequence charSequence = (CharSequence) this.primary;
        while (true) {
            int boundary = ((BitmapResult) this.secondary).following(i);
            // Reaching the end of the text counts as no start, since no character begins there.
            if (boundary == -1 || boundary == charSequence.length()) {
                return -1;
            }
            char charAt = charSequence.charAt(boundary);
            if (!Character.isWhitespace(charAt)) {
                return boundary;
            }
            i = boundary;
        }
    }

    @Override
    public final int previousEndBoundary(int i) {
        while (true) {
            int boundary = ((BitmapResult) this.secondary).preceding(i);
            // Boundary 0 has no character before it, so it cannot end a word and yields -1.
            if (boundary == -1 || boundary == 0) {
                return -1;
            }
            // An end boundary is judged by the character just before it, not the one at it.
            char charAt = ((CharSequence) this.primary).charAt(boundary - 1);
            if (!Character.isWhitespace(charAt)) {
                return boundary;
            }
            i = boundary;
        }
    }

    @Override
    public final int previousStartBoundary(int i) {
        while (true) {
            int boundary = ((BitmapResult) this.secondary).preceding(i);
            // Unlike the end search, boundary 0 is accepted here because the character at index 0
            // can start a word.
            if (boundary == -1) {
                return -1;
            }
            char charAt = ((CharSequence) this.primary).charAt(boundary);
            if (!Character.isWhitespace(charAt)) {
                return boundary;
            }
            i = boundary;
        }
    }

    @Override
    public final int nextEndBoundary(int i) {
        while (true) {
            int boundary = ((BitmapResult) this.secondary).following(i);
            if (boundary == -1) {
                return -1;
            }
            // There is no length check, so a boundary at the end of the text is accepted when the
            // last character is not whitespace.
            char charAt = ((CharSequence) this.primary).charAt(boundary - 1);
            if (!Character.isWhitespace(charAt)) {
                return boundary;
            }
            i = boundary;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 20 hands a result task to the shared executor before forwarding the result to
        // primary. Every other kind treats the argument as a web view and registers a JavaScript
        // object on it.
        switch (this.kind) {
            case 20:
                WorkerHolder workerHolder = (WorkerHolder) this.secondary;
                ResultHolder3 resultHolder3 = (ResultHolder3) obj;
                ThreadPools.executor.execute(new ResultTask(workerHolder, (byte) 10));
                ((CagePuzzle) this.primary).onSuccess(resultHolder3);
                return;
            default:
                ((AdWebView) obj).addJavascriptObject((String) this.primary, (DataCallback) this.secondary);
                return;
        }
    }

    /**
     * Marks every slot empty with -1 and drops the span list; the array itself is kept for reuse.
     */
    public final void reset() {
        int[] slots = (int[]) this.primary;
        if (slots != null) {
            Arrays.fill(slots, -1);
        }
        this.secondary = null;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Only kind 20 reacts to failure: it schedules the same result task as onSuccess, then
        // forwards the throwable. Other kinds ignore it.
        switch (this.kind) {
            case 20:
                WorkerHolder workerHolder = (WorkerHolder) this.secondary;
                ThreadPools.executor.execute(new ResultTask(workerHolder, (byte) 10));
                ((CagePuzzle) this.primary).onFailure(th);
                return;
        }
    }

    /**
     * Appends to a singly linked queue with the head in primary and the tail in secondary. Both
     * are null when the queue is empty, so a tail without a head would break the invariant.
     */
    public final synchronized void append(LinkedNode linkedNode) {
        LinkedNode tail = (LinkedNode) this.secondary;
        if (tail != null) {
            tail.next = linkedNode;
            this.secondary = linkedNode;
        } else if (((LinkedNode) this.primary) == null) {
            this.secondary = linkedNode;
            this.primary = linkedNode;
        } else {
            // A head with no tail means the two links are out of step, so the append is refused.
            throw new IllegalStateException("Head present, but no tail");
        }
        // Wakes threads waiting on this instance's monitor so they can poll the new node.
        notifyAll();
    }

    /**
     * Makes index i valid in the slot array, keeping new slots at -1. For example, a null array
     * with i 3 gets length max(3,10)+1 = 11. At length 11 with i 30, the length doubles 11 to 22
     * to 44, copies the 11 old values and sets 11 to 43 to -1.
     */
    public final void ensureCapacity(int i) {
        int[] slots = (int[]) this.primary;
        if (slots == null) {
            int[] created = new int[Math.max(i, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (i >= slots.length) {
            int length = slots.length;
            while (length <= i) {
                length *= 2;
            }
            int[] grown = new int[length];
            System.arraycopy(slots, 0, grown, 0, slots.length);
            this.primary = grown;
            int[] current = (int[]) this.primary;
            Arrays.fill(current, slots.length, current.length, -1);
        }
    }

    /**
     * Returns the hex digest of the input and memoizes it in the timed cache in primary. The cache
     * is locked only around get and put, so two threads may compute the same key at once, and both
     * store equal values.
     */
    public final String digestKey(DigestInput digestInput) {
        String str;
        synchronized (((TimedCache) this.primary)) {
            str = (String) ((TimedCache) this.primary).get(digestInput);
        }
        if (str == null) {
            SharedHelper sharedHelper = (SharedHelper) this.secondary;
            // Borrows a digest sink from the shared helper; the finally block returns it even if
            // hashing throws.
            MessageDigestSink messageDigestSink = (MessageDigestSink) sharedHelper.getItem();
            try {
                digestInput.updateDigest(messageDigestSink.digest);
                byte[] digest = messageDigestSink.digest.digest();
                char[] buffer = HexDigits.buffer;
                // The hex buffer is shared, so it stays locked until the String copy is made.
                synchronized (buffer) {
                    for (int i = 0; i < digest.length; i++) {
                        byte b = digest[i];
                        // Masks off the sign. For example, byte -89 becomes 167; 167 >>> 4 gives
                        // 10 for the high digit, and -89 & 15 gives 7 for the low digit.
                        int unsigned = b & 255;
                        int index = i * 2;
                        char[] digits = HexDigits.digits;
                        buffer[index] = digits[unsigned >>> 4];
                        buffer[index + 1] = digits[b & 15];
                    }
                    str = new String(buffer);
                }
            } finally {
                sharedHelper.accepts(messageDigestSink);
            }
        }
        // The value is put back even after a cache hit, so each lookup stores the entry again.
        synchronized (((TimedCache) this.primary)) {
            ((TimedCache) this.primary).put(digestInput, str);
        }
        return str;
    }

    /**
     * Opens count empty slots at start by shifting later slots right. Slots pushed past the end
     * are dropped, and spans at or after start move up. For example, start 2 and count 3 move old
     * slot 2 to slot 5, set slots 2 to 4 to -1, and move a span at 4 to 7.
     */
    public final void insertSlots(int start, int count) {
        int[] slots = (int[]) this.primary;
        // A null array or a start past the end means no slot there is tracked, so nothing moves.
        if (slots != null && start < slots.length) {
            int end = start + count;
            // Grows the array so end is a valid index before shifting.
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            System.arraycopy(current, start, current, end, (current.length - start) - count);
            Arrays.fill((int[]) this.primary, start, end, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                for (int index = list.size() - 1; index >= 0; index--) {
                    SpanItem spanItem = (SpanItem) ((ArrayList) this.secondary).get(index);
                    int position = spanItem.position;
                    if (position >= start) {
                        spanItem.position = position + count;
                    }
                }
            }
        }
    }

    /**
     * Deletes count slots at start by shifting later slots left and refilling the tail with -1.
     * Spans inside the deleted range are removed, and later spans move down. For example, start 2
     * and count 3 remove a span at 3 and move one at 6 to 3.
     */
    public final void removeSlots(int start, int count) {
        int[] slots = (int[]) this.primary;
        if (slots != null && start < slots.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] current = (int[]) this.primary;
            System.arraycopy(current, end, current, start, (current.length - start) - count);
            int[] shifted = (int[]) this.primary;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List list = (ArrayList) this.secondary;
            if (list != null) {
                // Walks the list backwards so removing an entry does not shift entries still to be
                // visited.
                for (int index = list.size() - 1; index >= 0; index--) {
                    SpanItem spanItem = (SpanItem) ((ArrayList) this.secondary).get(index);
                    int position = spanItem.position;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) this.secondary).remove(index);
                        } else {
                            spanItem.position = position - count;
                        }
                    }
                }
            }
        }
    }

    public final void onItemClick(HomeItem homeItem) {
        // Every branch opens items through the activity held by the state in secondary; a null
        // label is treated as an empty string.
        MainActivity mainActivity = ((HomeState) this.secondary).activity;
        String str = homeItem.label;
        if (str == null) {
            str = "";
        }
        // Index 1 and any unknown index are ignored. Indexes 4 and 5 both open the label, the hidden
        // apps folder (5) behind the stored PIN; with none set, its set-up shows and it stays closed.
        final String label = str;
        switch (LayoutFactory.indexOf(homeItem.itemType)) {
            case 0:
                mainActivity.openItem(new Attributes(homeItem.userSerial, str, "AppIcon", homeItem.packageName, homeItem.activityName, false, homeItem.locked, homeItem.isCurrentUser));
                return;
            case 1:
            default:
                return;
            case 2:
                mainActivity.openItem(new Attributes(str, "FileFolderIcon", R.drawable.dir_icon, homeItem.packageName));
                return;
            case 3:
                mainActivity.openItem(new Attributes(str, "ContactIcon", R.drawable.contacts_icon, homeItem.packageName));
                return;
            case 4:
                ((HomeScreenView) this.primary).open(str);
                return;
            case 5:
                if (DesktopPrefs.getAppPin(mainActivity).isEmpty()) {
                    new PinSetupDialog(mainActivity, "set_pin").showDialog();
                } else {
                    new PinEntryDialog(mainActivity, "HiddenAppFolderIcon", (position, id) -> ((HomeScreenView) this.primary).open(label)).showDialog();
                }
                return;
            case 6:
                // Posted through the activity rather than handled inline, with this callback and
                // the label carried by the runnable.
                mainActivity.postAction(new DispatchRunnable4(this, str, (byte) 18));
                return;
            case 7:
                mainActivity.openItem(new Attributes(str, "SystemIcon", R.drawable.transparent, homeItem.packageName));
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        try {
            // The adapter's class name prefixes the log line so the failing mediation source can
            // be identified.
            String canonicalName = ((AdWrapper) this.secondary).adapter.getClass().getCanonicalName();
            int i = adLoadError.code;
            String str = adLoadError.message;
            String domain = adLoadError.domain;
            // Pre-sizes the builder from the lengths of the parts so appends need no regrowth.
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 43 + String.valueOf(i).length() + 17 + String.valueOf(str).length() + 16 + String.valueOf(domain).length());
            sb.append(canonicalName);
            sb.append("failed to loaded mediation ad: ErrorCode = ");
            sb.append(i);
            sb.append(". ErrorMessage = ");
            sb.append(str);
            sb.append(". ErrorDomain = ");
            sb.append(domain);
            AdsLog.logDebug(sb.toString());
            LoadCallback loadCallback = (LoadCallback) this.primary;
            // Three failure callbacks are made in this order. A RemoteException from one skips the
            // rest and is only logged.
            loadCallback.onAdFailedWithError(adLoadError.toInternalError());
            loadCallback.onAdFailedWithMessage(i, str);
            loadCallback.onAdFailed(i);
        } catch (RemoteException e) {
            AdsLog.logErrorThrowable("", e);
        }
    }

    public final void applyTypeface(TypefaceResult typefaceResult) {
        Executor2 executor2 = (Executor2) this.secondary;
        ClickCallback clickCallback = (ClickCallback) this.primary;
        int i = typefaceResult.result;
        // A result of 0 delivers the loaded typeface; any other value is passed on as a code. Both
        // paths run on the executor in secondary.
        if (i == 0) {
            executor2.execute(new MultiTaskRunnable(clickCallback, typefaceResult.typeface, (byte) 4));
        } else {
            executor2.execute(new NotificationHolder(clickCallback, i, (byte) 0));
        }
    }

    public final void finish() {
        MainActivity mainActivity = (MainActivity) this.secondary;
        try {
            LoadingDialog loadingDialog = mainActivity.progressDialog;
            // The dialog is dismissed only while it is showing and the activity is not finishing,
            // so a closing window is left alone.
            if (loadingDialog != null && loadingDialog.dialog.isShowing() && !mainActivity.isFinishing()) {
                LauncherUtil.dismissDialog(mainActivity.progressDialog);
            }
        } catch (Exception e) {
            // A dismiss failure is logged so the bitmap task below still runs.
            Logger3.logException("MainActivity", e);
        }
        Bitmap bitmap = (Bitmap) this.primary;
        TaskRunner.run(new ActionRunnable(this, bitmap, (byte) 21));
    }

    /**
     * Removes and returns the head of the queue, or null when it is empty. When the last node is
     * taken the tail is also cleared, keeping head and tail null together.
     */
    public final synchronized LinkedNode poll() {
        LinkedNode linkedNode;
        linkedNode = (LinkedNode) this.primary;
        if (linkedNode != null) {
            LinkedNode next = linkedNode.next;
            this.primary = next;
            if (next == null) {
                this.secondary = null;
            }
        }
        return linkedNode;
    }

    @Override
    public final Object provide() {
        VersionInfo versionInfo = (VersionInfo) this.primary;
        int major = versionInfo.major;
        int minor = versionInfo.minor;
        // Builds the version string major.minor; for example, major 21 and minor 3 give "21.3".
        StringBuilder sb = new StringBuilder(String.valueOf(major).length() + 1 + String.valueOf(minor).length());
        sb.append(major);
        sb.append(".");
        sb.append(minor);
        String version = sb.toString();
        if (TextUtils.isEmpty("Google")) {
            Logger2.error("Name is null or empty");
            return null;
        } else if (TextUtils.isEmpty(version)) {
            Logger2.error("Version is null or empty");
            return null;
        } else {
            return new VersionedAdapter(new AdapterName("Google", version), (WebView) this.secondary);
        }
    }

    @Override
    public final Object get() {
        // Pairs the stored instance with a service config fetched from the provider on every call.
        return new ContextHolder(((ContextHolder2) this.primary).instance, (ServiceConfig) ((ServiceProvider) this.secondary).get());
    }

    /**
     * Starts the shared cleaner thread once, then records the server entry under a host:port key.
     */
    public final void register(ServerEntry serverEntry) {
        ExpiringCache expiringCache = (ExpiringCache) this.primary;
        CacheCleaner cacheCleaner = (CacheCleaner) this.secondary;
        ReentrantReadWriteLock lock = cacheCleaner.lock;
        ((ReadWriteLock) lock).readLock().lock();
        boolean started;
        try {
            started = cacheCleaner.started;
        } catch (Throwable th) {
            ((ReadWriteLock) lock).readLock().unlock();
            throw th;
        }
        if (started) {
            ((ReadWriteLock) lock).readLock().unlock();
        } else {
            ((ReadWriteLock) lock).readLock().unlock();
            ((ReadWriteLock) lock).writeLock().lock();
            try {
                // Start the cleaner thread only once
                if (!cacheCleaner.started) {
                    cacheCleaner.started = true;
                    cacheCleaner.thread.start();
                }
            } finally {
                ((ReadWriteLock) lock).writeLock().unlock();
            }
        }
        String str = serverEntry.host + ":" + serverEntry.address.getPort();
        // An existing entry for the same host and port is kept, not replaced.
        if (!expiringCache.containsKey(str)) {
            expiringCache.put(str, serverEntry);
        }
    }
}
