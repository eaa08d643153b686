/*
 * Holder is a multi-role object whose generic fields source, handle, data, value and flag mean
 * different things depending on the kind byte fixed by the constructor used. The roles are an HTTP
 * exchange (startTunnel, openSocket, openResponse, fail, finishStream) and disk or file cache
 * editors (newSource, getFile, release, releaseAndCommit, markSuccess). Others wrap an extractor
 * output, resolve the messaging auto-init setting, place a home-screen tip bubble tracked in the
 * static currentTip, build a custom-tab intent, and keep a key-value map whose saves are batched
 * through one pending task. The rest show a rename dialog, cache a preference string, build track
 * candidates, and supply a Glide registry. Each method casts the fields to the types of its own
 * role, so calling it on a Holder built for another role fails with a ClassCastException.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Trace;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.google.firebase.messaging.FirebaseMessaging;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class Holder implements ValueSupplier, TrackGroupFactory, ExtractorSink {

    /**
     * The tip bubble now on screen, or null; showHomeTip dismisses it before adding a new one, and
     * dismiss clears it only when it still points at the dismissed holder.
     */
    public static Holder currentTip;
    /**
     * Chosen by the constructor and never changed; release branches on it (2 for DiskCache
     * editors, anything else treated as a FileCache editor).
     */
    public final byte kind;
    /**
     * Per role: exchange failed, editor finished, a non-text track seen, auto-init resolved, tip
     * dismissed, string loaded, registry creation in progress, instant apps allowed, large map
     * capacity, or folder rename.
     */
    public boolean flag;
    /**
     * source, handle and data hold the role's collaborators as set by each constructor; value is
     * set only by the single-value constructor.
     */
    public Object source;
    public Object handle;
    public Object data;
    public Object value;


    /**
     * Turns the exchange into a raw tunnel: the owner's timeout is exited once, the owner's state
     * is checked and switched under its lock, and the connection's socket is freed from its read
     * timeout and kept out of reuse.
     */
    public ComputeHolder startTunnel() throws SocketException {
        CancelableOwner cancelableOwner = (CancelableOwner) this.source;
        // A second call sees timeoutExited already true and is reported through
        // Logger2.throwIllegalState; null is returned only if that call returns.
        if (cancelableOwner.timeoutExited) {
            Logger2.throwIllegalState("Check failed.");
            return null;
        }
        cancelableOwner.timeoutExited = true;
        cancelableOwner.timeout.exit();

        synchronized (cancelableOwner) {
            // The exchange must be live, no body open, the owner not released and the exchange
            // still in progress; any other state throws.
            if (cancelableOwner.exchange == null) {
                throw new IllegalStateException("Check failed.");
            }
            if (cancelableOwner.requestBodyOpen || cancelableOwner.responseBodyOpen) {
                throw new IllegalStateException("Check failed.");
            }
            if (cancelableOwner.released) {
                throw new IllegalStateException("Check failed.");
            }
            if (!cancelableOwner.exchangeInProgress) {
                throw new IllegalStateException("Check failed.");
            }
            // Marking both bodies open while clearing exchangeInProgress leaves the owner treating
            // the connection as held by the tunnel rather than by a finished exchange.
            cancelableOwner.exchangeInProgress = false;
            cancelableOwner.requestBodyOpen = true;
            cancelableOwner.responseBodyOpen = true;
        }
        ConnectionCarrier carrier = ((StreamCodec) this.handle).carrier();
        carrier.getClass();
        PooledConnection connection = (PooledConnection) carrier;
        // A timeout of 0 means reads block with no limit, as a tunnel may stay idle for long
        // periods.
        connection.socket.setSoTimeout(0);
        // The socket now carries tunnel bytes, so the pool must not hand this connection to
        // another request.
        connection.preventReuse();
        return new ComputeHolder(this);
    }

    /**
     * Returns false without scheduling anything when the map reports no change; otherwise the
     * reference is marked dirty and at most one save task is queued.
     */
    public boolean put(String key, String value) {
        synchronized (this) {
            if (!((KeyValueMap) ((AtomicMarkableReference) this.source).getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference markedReference = (AtomicMarkableReference) this.source;
            // The mark set to true records unsaved changes for the queued task; it is set under
            // the same lock as the map write.
            markedReference.set((KeyValueMap) markedReference.getReference(), true);
        }
        DelayedTask4 delayedTask = new DelayedTask4(this, (byte) 22);
        AtomicReference pendingTask = (AtomicReference) this.data;
        // Only the caller whose compareAndSet moves the slot from null to its task submits it.
        // Example: a first put submits the task, and a second put before that task clears the slot
        // sees it non-null and returns true, relying on the queued task to see both changes.
        do {
            if (pendingTask.compareAndSet(null, delayedTask)) {
                ((TaskQueue) ((SharedHelper) ((UserMetadataHolder) this.handle).worker).queue).submit(delayedTask);
                return true;
            }
        } while (pendingTask.get() == null);
        return true;
    }

    /**
     * Returns a sink for file slot index of the entry being edited; writes are dropped through a
     * DiscardingSink when this editor no longer owns the entry or the dirty file cannot be opened.
     */
    public RawSink newSource(int index) {
        DiskCache cache = (DiskCache) this.handle;
        synchronized (cache) {
            // Using an editor after release or releaseAndCommit set the flag is an error.
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (!StringUtils.areEqual(((CacheEntry) this.source).currentEditor, this)) {
                return new DiscardingSink();
            }
            // For an entry not yet readable the slot is recorded as written; the written array has
            // two slots here, so index must be 0 or 1.
            if (!((CacheEntry) this.source).readable) {
                boolean[] written = (boolean[]) this.data;
                written.getClass();
                written[index] = true;
            }
            FilePath dirtyFile = (FilePath) ((CacheEntry) this.source).dirtyFiles.get(index);
            try {
                FileSystemAccess fileSystem = cache.fileSystem;
                fileSystem.getClass();
                dirtyFile.getClass();
                RawSink sink = fileSystem.sink(dirtyFile);
                // The SafeWrapper built from the cache and this editor is handed to
                // ErrorTolerantWriter together with the file sink.
                return new ErrorTolerantWriter(sink, new SafeWrapper(cache, this, (byte) 15));
            } catch (FileNotFoundException e) {
                return new DiscardingSink();
            }
        }
    }

    /**
     * Reads the response headers through the codec and ties a non-null builder back to this
     * exchange; on an IOException the failure is recorded with fail before the same exception is
     * rethrown.
     */
    public ResponseBuilder openSocket() throws IOException {
        try {
            ResponseBuilder builder = ((StreamCodec) this.handle).readHeaders();
            if (builder != null) {
                builder.exchange = this;
            }
            return builder;
        } catch (IOException e) {
            CancelableOwner cancelableOwner = (CancelableOwner) this.source;
            cancelableOwner.listener.getClass();
            fail(e);
            throw e;
        }
    }

    /**
     * Sets flag and reports the failure and its owner to the connection carrier through
     * trackFailure.
     */
    public void fail(IOException exception) {
        this.flag = true;
        ((StreamCodec) this.handle).carrier().trackFailure((CancelableOwner) this.source, exception);
    }

    /**
     * Builds the response body from the codec's body length and raw stream, wrapped in a
     * BodySource bound to this exchange and then buffered; failures are recorded and rethrown as
     * in openSocket.
     */
    public HttpBody openResponse(HttpResponse response) throws IOException {
        try {
            String contentType = response.headers.get("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long length = ((StreamCodec) this.handle).bodyLength(response);
            ByteSource body = ((StreamCodec) this.handle).openBody(response);
            BodySource bodySource = new BodySource(this, body, length, false);
            BufferedByteSource bufferedSource = new BufferedByteSource(bodySource);
            return new HttpBody(contentType, length, bufferedSource);
        } catch (IOException e) {
            CancelableOwner cancelableOwner = (CancelableOwner) this.source;
            cancelableOwner.listener.getClass();
            fail(e);
            throw e;
        }
    }

    /**
     * Only a PooledConnection carrier is returned; any other carrier type is reported as having no
     * connection for CONNECT tunnels.
     */
    public PooledConnection getConnection() {
        Object carrierObject;
        ConnectionCarrier carrier = ((StreamCodec) this.handle).carrier();
        if (carrier instanceof PooledConnection) {
            carrierObject = carrier;
        } else {
            carrierObject = null;
        }
        PooledConnection connection = (PooledConnection) carrierObject;
        if (connection != null) {
            return connection;
        }
        Logger2.throwIllegalState("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * Returns dirty file 0 of a FileCache entry after creating the cache directory; throws
     * IllegalStateException when this is not the entry's current editor.
     */
    public File getFile() {
        File dirtyFile;
        synchronized ((FileCache) this.handle) {
            FileCacheEntry entry = (FileCacheEntry) this.source;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Slot 0 is marked written only for entries that are not yet readable, the same case
            // in which the constructor created the array.
            if (!entry.readable) {
                ((boolean[]) this.data)[0] = true;
            }
            dirtyFile = entry.dirtyFile(0);
            ((FileCache) this.handle).directory.mkdirs();
        }
        return dirtyFile;
    }

    /**
     * FileCache editor (kind 3); readable entries get no written array, others get one of length 1
     * when cache.hasValues is true and 0 otherwise.
     */
    public Holder(FileCache cache, FileCacheEntry entry) {
        this.kind = (byte) 3;
        this.handle = cache;
        this.source = entry;
        this.data = entry.readable ? null : new boolean[cache.hasValues ? 1 : 0];
    }

    /**
     * DiskCache editor (kind 2); entries that are not yet readable get a two-slot written array
     * that newSource fills.
     */
    public Holder(DiskCache cache, CacheEntry entry) {
        this.kind = (byte) 2;
        this.handle = cache;
        this.source = entry;
        boolean[] written;
        if (entry.readable) {
            written = null;
        } else {
            cache.getClass();
            written = new boolean[2];
        }
        this.data = written;
    }

    /**
     * Forwards track requests to the wrapped output; type 3 tracks come back inside a cached
     * TranscodingTrackSink built with the ResultMapper from data.
     */
    @Override
    public TrackSink obtain(int id, int type) {
        ExtractorSink output = (ExtractorSink) this.source;
        // Seeing any type besides 3 and 5 sets flag, which later lets forwardFlush mark the text
        // wrappers as ended.
        if (type != 3 && type != 5) {
            this.flag = true;
        }
        if (type != 3) {
            return output.obtain(id, type);
        }
        // Tracks of type 3 are wrapped once and reused.
        SparseArray textTracks = (SparseArray) this.handle;
        TranscodingTrackSink track = (TranscodingTrackSink) textTracks.get(id);
        if (track == null) {
            track = new TranscodingTrackSink(output.obtain(id, 3), (ResultMapper) this.data);
            textTracks.put(id, track);
        }
        return track;
    }

    /**
     * Forwards the flush first; then, only if a track of another type than 3 or 5 was obtained,
     * marks every cached text wrapper tracksEnded. Example: obtain(1, 3) then obtain(2, 2) sets
     * flag, so the flush marks the wrapper for id 1.
     */
    @Override
    public void forwardFlush() {
        ((ExtractorSink) this.source).forwardFlush();
        if (this.flag) {
            int i = 0;
            while (true) {
                SparseArray textTracks = (SparseArray) this.handle;
                if (i < textTracks.size()) {
                    ((TranscodingTrackSink) textTracks.valueAt(i)).tracksEnded = true;
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Passes the seek map straight to the wrapped output without inspecting it.
     */
    @Override
    public void attach(SeekMap seekMap) {
        ((ExtractorSink) this.source).attach(seekMap);
    }

    /**
     * Returns the explicit auto-init choice: a stored "auto_init" preference wins, then the
     * manifest meta-data key; null when neither exists or the package lookup fails.
     */
    public Boolean readAutoInitFromMetadata() {
        AppHandle app = ((FirebaseMessaging) this.handle).firebaseApp;
        app.checkNotDeleted();
        Context context = app.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is
                // not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Runs once per holder: the flag set at the end makes later calls return at once, and
     * synchronization keeps two threads from resolving together.
     */
    public synchronized void resolveAutoInit() {
        if (this.flag) {
            return;
        }
        this.data = readAutoInitFromMetadata();
        // With no explicit setting, a listener built from Errors is subscribed on the dispatcher's
        // default executor.
        if (this.data == null) {
            Errors errors = new Errors((byte) 14);
            EventDispatcher dispatcher = (EventDispatcher) ((EventSubscriber) this.source);
            dispatcher.subscribe(dispatcher.defaultExecutor, errors);
        }
        this.flag = true;
    }

    /**
     * An explicit stored or manifest value decides; otherwise the app's default data-collection
     * setting is used.
     */
    public synchronized boolean isAutoInitEnabled() {
        Object stored;
        resolveAutoInit();
        stored = this.data;
        if (stored != null) {
            return ((Boolean) stored).booleanValue();
        }
        return ((FirebaseMessaging) this.handle).firebaseApp.isDataCollectionDefaultEnabled();
    }

    /**
     * Adds a tip bubble next to toolButton inside the activity's content frame and returns true,
     * or returns false without adding anything when the frame is not a FrameLayout or either view
     * has not been laid out yet.
     */
    public static boolean showHomeTip(MainActivity mainActivity, DesktopItemView toolButton, int kind, int iconRes, String title, String body1, String buttonText, Runnable onAccept) {
        if (currentTip != null) {
            // Dismissed without animation, so the old bubble is removed before the new one is
            // placed.
            currentTip.dismiss(false);
        }
        View contentView = mainActivity.findViewById(android.R.id.content);
        if (!(contentView instanceof FrameLayout) || toolButton.getWidth() == 0 || contentView.getWidth() == 0) {
            return false;
        }
        FrameLayout frameLayout = (FrameLayout) contentView;
        float density = mainActivity.getResources().getDisplayMetrics().density;
        View tipView = LayoutInflater.from(mainActivity).inflate(R.layout.home_tip_bubble, frameLayout, false);
        boolean isPro = kind == 2;
        TextView titleView = (TextView) tipView.findViewById(R.id.tip_title);
        TextView textView = (TextView) tipView.findViewById(R.id.tip_text);
        TextView buttonView = (TextView) tipView.findViewById(R.id.tip_button);
        ImageView iconView = (ImageView) tipView.findViewById(R.id.tip_icon);
        View iconBox = tipView.findViewById(R.id.tip_icon_box);
        // A non-null title selects the caller's texts and optional icon; otherwise kind 2 selects
        // the pro styling and any other kind the customize texts.
        if (title != null) {
            titleView.setText(title);
            textView.setText(body1);
            buttonView.setText(buttonText);
            if (iconRes != 0) {
                iconView.setImageResource(iconRes);
                // -1 is opaque white as a color int, tinting the supplied icon white.
                iconView.setColorFilter(-1);
            }
        } else if (isPro) {
            titleView.setText(R.string.home_tip_pro_title);
            textView.setText(R.string.home_tip_pro_text);
            buttonView.setText(R.string.go_pro);
            buttonView.setBackgroundResource(R.drawable.home_tip_button_pro);
            buttonView.setTextColor(0xFF3A2400);
            iconBox.setBackgroundResource(R.drawable.home_tip_icon_box_pro);
            iconView.setImageResource(R.drawable.ic_premium_crown);
        } else {
            titleView.setText(R.string.home_tip_customize_title);
            textView.setText(R.string.home_tip_customize_text);
            buttonView.setText(R.string.home_tip_customize_button);
        }
        int edgeMarginPx = Math.round(12f * density);
        int maxBubbleWidth = Math.round(400f * density);
        // Width is the frame width less 12dp on each side, capped at 400dp. Example at density 2
        // with a 1080px frame: min(1080 - 48, 800) = 800px.
        int bubbleWidth = Math.min(frameLayout.getWidth() - edgeMarginPx * 2, maxBubbleWidth);
        tipView.measure(
                View.MeasureSpec.makeMeasureSpec(bubbleWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int bubbleHeight = tipView.getMeasuredHeight();

        int[] parentLoc = new int[2];
        int[] buttonLoc = new int[2];
        frameLayout.getLocationInWindow(parentLoc);
        toolButton.getLocationInWindow(buttonLoc);
        // Button coordinates are made relative to the frame, because the bubble is positioned with
        // margins inside it.
        int buttonLeft = buttonLoc[0] - parentLoc[0];
        int buttonTop = buttonLoc[1] - parentLoc[1];
        int buttonCenterX = buttonLeft + toolButton.getWidth() / 2;

        // The bubble goes above the button when there is room, otherwise below it.
        int gapPx = Math.round(2f * density);
        int minTopMarginPx = Math.round(40f * density);
        // Above is chosen when at least 40dp stays free over the bubble. Example at density 2:
        // buttonTop 1800, height 300, gap 4 gives 1496 >= 80, so above, with bubbleTop 1496.
        boolean showAbove = (buttonTop - bubbleHeight - gapPx) >= minTopMarginPx;

        // The bubble starts a third of its width left of the button centre and is clamped inside
        // the side margins. Example: centre 100, width 800 gives 100 - 266 = -166, clamped to 24.
        int bubbleLeft = buttonCenterX - bubbleWidth / 3;
        bubbleLeft = Math.max(edgeMarginPx, Math.min(frameLayout.getWidth() - bubbleWidth - edgeMarginPx, bubbleLeft));
        int bubbleTop = showAbove ? (buttonTop - bubbleHeight - gapPx) : (buttonTop + toolButton.getHeight() + gapPx);

        int cardColor = ColorUtils.resolveCardColor(mainActivity);
        BlurParams blurParams = mainActivity.getBlurParams();

        ImageView tailUp = (ImageView) tipView.findViewById(R.id.tip_tail_up);
        ImageView tailDown = (ImageView) tipView.findViewById(R.id.tip_tail_down);
        ImageView tail = showAbove ? tailDown : tailUp;
        tailUp.setVisibility(showAbove ? View.GONE : View.VISIBLE);
        tailDown.setVisibility(showAbove ? View.VISIBLE : View.GONE);
        // The tail matches the card surface colour, 0xE0 alpha when blur parameters exist and
        // fully opaque otherwise; the boolean argument is true when the tail points up.
        tail.setImageDrawable(new TailDrawable(
                (ColorUtils.toSurfaceColor(cardColor) & 0x00FFFFFF) | (blurParams != null ? 0xE0000000 : 0xFF000000),
                !showAbove));
        int pointSize = Math.round(22f * density);
        int tailEdgePx = Math.round(20f * density);
        int tailMaxLeft = bubbleWidth - Math.round(12f * density) - tailEdgePx - pointSize;
        int tailLeft = (buttonCenterX - bubbleLeft) - pointSize / 2;
        LinearLayout.LayoutParams tailParams = (LinearLayout.LayoutParams) tail.getLayoutParams();
        // The tail sits under the button centre, clamped to 20dp from the left and to a right
        // bound that leaves 12dp, 20dp and the 22dp point. Example at density 2: 100 - 24 - 22 =
        // 54, within 40 and 692.
        tailParams.leftMargin = Math.max(tailEdgePx, Math.min(tailMaxLeft, tailLeft));
        tail.setLayoutParams(tailParams);

        if (!showAbove) {
            // Below the button the tail row is on top, so the close button is shifted down 11dp to
            // line up with the card.
            tipView.findViewById(R.id.tip_close).setTranslationY(11f * density);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = bubbleLeft;
        // bubbleTop can be negative only in the below case with a button above the frame top; the
        // margin is clamped to 0.
        layoutParams.topMargin = Math.max(0, bubbleTop);
        frameLayout.addView(tipView, layoutParams);

        Holder holder = new Holder(tipView, frameLayout);
        // Registered before the listeners are created, so a later showHomeTip or dismiss finds
        // this holder.
        currentTip = holder;

        ButtonClickListener positiveListener = new ButtonClickListener(holder, onAccept, (byte) 20);
        buttonView.setOnClickListener(positiveListener);
        View cardView = tipView.findViewById(R.id.tip_card);
        // The card and the button share one listener, so tapping either runs onAccept through the
        // same ButtonClickListener.
        cardView.setOnClickListener(positiveListener);
        ClickDispatcher closeListener = new ClickDispatcher(holder, (byte) 13);
        tipView.findViewById(R.id.tip_close).setOnClickListener(closeListener);

        // The bubble starts fully transparent; the alpha is not raised anywhere in this method.
        tipView.setAlpha(0f);
        DeviceUtils.applyCardBackground(cardView, blurParams, cardColor, 12f);

        Holder finalHolder = holder;
        int finalTailSize = pointSize;
        float finalDensity = density;
        Runnable positionTask = new TipLayoutTask(finalHolder, tipView, tailParams, finalTailSize, showAbove, finalDensity);

        // Posted so TipLayoutTask runs after the bubble has been laid out, with the tail params,
        // tail size, side and density captured here.
        tipView.post(positionTask);
        // The holder's own TipAction is posted for 15 seconds later; dismiss removes this same
        // instance from the view's callbacks.
        tipView.postDelayed((TipAction) finalHolder.handle, 15000);
        return true;
    }

    /**
     * Safe to call more than once: after the first call the flag makes it return. Without
     * animation, or when the view is detached, the view is removed at once; otherwise it fades and
     * shrinks to 95% over 150 ms before a TipAction runs as the end action.
     */
    public void dismiss(boolean animate) {
        View tipView = (View) this.source;
        if (this.flag) {
            return;
        }
        this.flag = true;
        if (currentTip == this) {
            currentTip = null;
        }
        // Cancels the pending 15-second action and any running animation, so neither acts on a
        // bubble that is already going away.
        tipView.removeCallbacks((TipAction) this.handle);
        tipView.animate().cancel();
        if (!animate || !tipView.isAttachedToWindow()) {
            ((FrameLayout) this.data).removeView(tipView);
            return;
        }
        Runnable removeTask = new TipAction(this, (byte) 0);
        tipView.animate().alpha(0f).scaleX(0.95f).scaleY(0.95f).setDuration(150).withEndAction(removeTask).start();
    }

    /** A plain holder of one value. */
    public Holder(Object value) {
        this.kind = 0;
        this.value = value;
    }

    /**
     * Tip holder (kind 7); the TipAction in handle is created once so the same instance can be
     * both posted and removed.
     */
    public Holder(View tipView, FrameLayout frameLayout) {
        this.kind = 7;
        this.handle = new TipAction(this, (byte) 1);
        this.source = tipView;
        this.data = frameLayout;
    }

    /**
     * Auto-init holder (kind 5); flag stays false and data null until resolveAutoInit runs.
     */
    public Holder(FirebaseMessaging firebaseMessaging, EventSubscriber subscriber) {
        this.kind = 5;
        this.handle = firebaseMessaging;
        this.source = subscriber;
    }

    /**
     * Kind 1 prepares the same VIEW intent and instant-apps default as the TabSession constructor
     * without a session; kind 9 creates a lock object and two empty lists; other kinds leave every
     * field at its default.
     */
    public Holder(byte type) {
        this.kind = type;
        switch (type) {
            case 1:
                this.source = new Intent("android.intent.action.VIEW");
                this.data = new ColorSchemeBuilder((byte) 21);
                this.flag = true;
                return;
            case 9:
                this.source = new Object();
                this.handle = new ArrayList();
                this.data = new ArrayList();
                this.flag = true;
                return;
            default:
                return;
        }
    }

    /**
     * HTTP exchange (kind 4); getClass on finder throws NullPointerException for a null finder
     * before any field is set.
     */
    public Holder(CancelableOwner cancelableOwner, ConnectionFinder finder, StreamCodec codec) {
        this.kind = 4;
        finder.getClass();
        this.source = cancelableOwner;
        this.data = finder;
        this.handle = codec;
    }

    public Holder(byte type, Object first, Object second, Object third, boolean enabled) {
        this.kind = type;
        this.source = first;
        this.data = second;
        this.flag = enabled;
        this.handle = third;
    }

    public Holder(Object first, Object second, byte type) {
        this.kind = type;
        this.flag = false;
        this.source = first;
        this.data = second;
        this.handle = null;
    }

    /**
     * Finishes one side of an exchange: bit 4 of flags clear keeps includeStart, bit 8 clear keeps
     * includeEnd. Example: flags 4 with isResponse true gives messageDone arguments false, false,
     * false, true; the result of messageDone is returned.
     */
    public static IOException finishStream(Holder holder, boolean isResponse, IOException exception, int flags) {
        boolean includeStart = (flags & 4) == 0;
        boolean includeEnd = (flags & 8) == 0;
        if (exception != null) {
            // The failure is recorded on the connection before the owner is told the message is
            // done.
            holder.fail(exception);
        }
        if (includeEnd) {
            CancelableOwner cancelableOwner = (CancelableOwner) holder.source;
            cancelableOwner.listener.getClass();
        }
        if (includeStart) {
            CancelableOwner cancelableOwner2 = (CancelableOwner) holder.source;
            cancelableOwner2.listener.getClass();
        }
        return ((CancelableOwner) holder.source).messageDone(holder, includeEnd && !isResponse, includeStart && !isResponse, includeStart && isResponse, includeEnd && isResponse, exception);
    }

    /**
     * Abandons the edit. A DiskCache editor checks and sets flag under the cache lock and aborts
     * only while still the current editor; any other kind calls FileCache.completeEdit directly
     * without those checks.
     */
    public void release() {
        switch (this.kind) {
            case 2:
                DiskCache cache = (DiskCache) this.handle;
                synchronized (cache) {
                    if (this.flag) {
                        throw new IllegalStateException("Check failed.");
                    }
                    if (StringUtils.areEqual(((CacheEntry) this.source).currentEditor, this)) {
                        cache.completeEdit(this, false);
                    }
                    this.flag = true;
                }
                return;
            default:
                ((FileCache) this.handle).completeEdit(this, false);
                return;
        }
    }

    /**
     * Same checks as release for a DiskCache editor, but the edit is completed with success true;
     * a second call throws because flag is already set.
     */
    public void releaseAndCommit() {
        DiskCache cache = (DiskCache) this.handle;
        synchronized (cache) {
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (StringUtils.areEqual(((CacheEntry) this.source).currentEditor, this)) {
                cache.completeEdit(this, true);
            }
            this.flag = true;
        }
    }

    /**
     * Fills the VIEW intent with custom-tab extras and returns it, together with the launch
     * options bundle, in a HomeCallback.
     */
    public HomeCallback buildIntent() {
        Intent intent = (Intent) this.source;
        // A session extra with a null binder is added only when none exists, so a session set by
        // the TabSession constructor is kept.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ColorSchemeBuilder colorSchemeBuilder = (ColorSchemeBuilder) this.data;
        colorSchemeBuilder.getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
        String languageTag = adjustedDefault.size() > 0 ? adjustedDefault.get(0).toLanguageTag() : null;
        // The first adjusted default locale becomes an Accept-Language header unless the headers
        // bundle already holds one.
        if (!TextUtils.isEmpty(languageTag)) {
            Bundle headers = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languageTag);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // Launch options are created only when needed: never below API 34, so the returned options
        // bundle is null there.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityOptions activityOptions = (ActivityOptions) this.handle;
            if (activityOptions == null) {
                activityOptions = ActivityOptions.makeBasic();
                this.handle = activityOptions;
            }
            IntentLauncher.prepareOptions(activityOptions);
        }
        if (Build.VERSION.SDK_INT >= 36) {
            if (((ActivityOptions) this.handle) == null) {
                this.handle = ActivityOptions.makeBasic();
            }
            // Background interaction is enabled unless the intent asks to disable it.
            LaunchOptionsCompat.setBackgroundInteraction((ActivityOptions) this.handle, !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false));
        }
        ActivityOptions activityOptions2 = (ActivityOptions) this.handle;
        return new HomeCallback(intent, activityOptions2 != null ? activityOptions2.toBundle() : null, (byte) 3);
    }

    /**
     * Acts only while this editor still owns the entry: the edit is completed unsuccessfully at
     * once when the cache has completeOnDetach set, otherwise the entry is marked zombie.
     */
    public void markSuccess() {
        CacheEntry entry = (CacheEntry) this.source;
        if (StringUtils.areEqual(entry.currentEditor, this)) {
            DiskCache cache = (DiskCache) this.handle;
            if (cache.completeOnDetach) {
                cache.completeEdit(this, false);
            } else {
                entry.zombie = true;
            }
        }
    }

    public Holder(Scheduler scheduler, SchedulePolicy policy, ClickListener clickListener) {
        this.kind = 10;
        this.source = scheduler;
        this.data = policy;
        this.handle = clickListener;
        this.flag = true;
    }

    /**
     * Custom-tab builder (kind 1); with a session the intent is pinned to the session's package
     * and carries its binder, so buildIntent keeps that session extra.
     */
    public Holder(TabSession session) {
        this.kind = 1;
        Intent intent = new Intent("android.intent.action.VIEW");
        this.source = intent;
        this.data = new ColorSchemeBuilder((byte) 21);
        this.flag = true;
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            IBinder binder = session.callback.asBinder();
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    /**
     * Holds an exception in handle under the given kind, with the other fields cleared.
     */
    public Holder(Exception exception, byte type) {
        this.kind = type;
        this.flag = false;
        this.source = null;
        this.data = null;
        this.handle = exception;
    }

    /**
     * Key-value holder (kind 14): map capacity 8192 when largeCapacity is set, else 1024; the mark
     * starts false (nothing unsaved) and no save task is pending.
     */
    public Holder(UserMetadataHolder userMetadataHolder, boolean largeCapacity) {
        this.kind = (byte) 14;
        this.handle = userMetadataHolder;
        this.data = new AtomicReference(null);
        this.flag = largeCapacity;
        KeyValueMap entries = new KeyValueMap(largeCapacity ? 8192 : 1024);
        this.source = new AtomicMarkableReference(entries, false);
    }

    public Holder(PrimeNumberResult primeNumberResult, PayloadSource payloadSource, PayloadPart[] parts, boolean enabled) {
        this.kind = (byte) 15;
        this.handle = primeNumberResult;
        this.source = payloadSource;
        this.data = parts;
        this.flag = enabled;
    }

    /**
     * The ConfigHolder3 in handle is built with this holder and tag 2.
     */
    public Holder(PayloadSource payloadSource, PayloadConsumer consumer) {
        this.kind = (byte) 13;
        this.handle = new ConfigHolder3(this, (byte) 2);
        this.data = payloadSource;
        this.source = consumer;
    }

    /**
     * Extractor wrapper (kind 17); the SparseArray caches text track wrappers by track id.
     */
    public Holder(ExtractorSink output, ResultMapper resultMapper) {
        this.kind = (byte) 17;
        this.source = output;
        this.data = resultMapper;
        this.handle = new SparseArray();
    }

    public Holder(com.bumptech.glide.Glide glide, List list, ResourceHelper resourceHelper) {
        this.kind = (byte) 11;
        this.source = glide;
        this.data = list;
        this.handle = resourceHelper;
    }

    /**
     * Rename holder (kind 6); isFolder selects the folder wording in showRenameDialog.
     */
    public Holder(MainActivity mainActivity, ViewItem viewItem, HomeScreenView homeScreenView, boolean isFolder) {
        this.kind = (byte) 6;
        this.source = mainActivity;
        this.data = viewItem;
        this.handle = homeScreenView;
        this.flag = isFolder;
    }

    /**
     * Shows a non-cancelable rename dialog whose input starts with the item's label selected.
     */
    public void showRenameDialog() {
        ViewItem viewItem = (ViewItem) this.data;
        Context context = (MainActivity) this.source;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null);
        DialogBuilder builder = new DialogBuilder(new ThemedContext(context, R.style.AlertDialogCustom));
        DialogParams params = (DialogParams) builder.params;
        TextView nameInput = (EditText) dialogView.findViewById(R.id.et_userName);
        nameInput.setHint(R.string.enter_folder_name);
        // Folders use the folder title; other items name their custom rename in the title when it
        // is non-empty, else their label.
        if (this.flag) {
            params.title = context.getString(R.string.rename_x_folder, viewItem.label);
        } else {
            String rename = viewItem.rename;
            if (rename != null && !rename.isEmpty()) {
                params.title = context.getString(R.string.rename_x, viewItem.rename);
                nameInput.setText(viewItem.label);
            } else {
                params.title = context.getString(R.string.rename_x, viewItem.label);
                nameInput.setText(viewItem.label);
            }
        }
        nameInput.setSelectAllOnFocus(true);
        nameInput.setText(viewItem.label);
        params.cancelable = false;
        params.contentView = dialogView;
        builder.setPositiveButton(R.string.done, null);
        builder.setNegativeButton(R.string.cancel, new CancelRenameListener(this, nameInput, (byte) 3));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Attached after show, so the listener is set on the dialog that is already shown.
        dialog.setOnDismissListener(new DismissListener(this, (byte) 7));
        // The positive button is wired after show() so it can validate before closing.
        dialog.getButton(-1).setOnClickListener(new RenameClickListener(this, nameInput, dialog, (byte) 2));
    }

    /**
     * Preference string holder (kind 19); the key must not be empty.
     */
    public Holder(TriggerUriSettings triggerUriSettings, String key) {
        this.kind = (byte) 19;
        this.handle = triggerUriSettings;
        Preconditions2.checkNotEmpty(key);
        this.source = key;
    }

    /**
     * Returns one TrackCandidate per track in the group, each built with its format support value,
     * the flag and a shared PassthroughFormatFilter; an empty group gives an empty list.
     */
    @Override
    public FrozenList createGroup(int rendererIndex, TrackGroupInfo group, int[] formatSupport) {
        PassthroughFormatFilter passthroughFormatFilter = new PassthroughFormatFilter((TrackSelectorState) this.source, (AudioSelectionOptions) this.data);
        int groupSupport = ((int[]) this.handle)[rendererIndex];
        ListCursor emptyCursor = NullableValueSource.EMPTY_CURSOR;
        Checks.checkNonNegative(4, "initialCapacity");
        Object[] entries = new Object[4];
        int count = 0;
        // One candidate per track in the group, growing the array as needed.
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            TrackCandidate candidate = new TrackCandidate(rendererIndex, group, trackIndex, (AudioSelectionOptions) this.data, formatSupport[trackIndex], this.flag, passthroughFormatFilter);
            int length = entries.length;
            int nextCount = count + 1;
            // expandedCapacity decides the new size; the array is copied only when that size
            // exceeds the current length.
            int capacity = CapacityUtils.expandedCapacity(length, nextCount);
            if (capacity > length) {
                entries = Arrays.copyOf(entries, capacity);
            }
            entries[count] = candidate;
            count = nextCount;
        }
        return NullableValueSource.fromArray(entries, count);
    }

    /**
     * The first call reads the preference and caches it, even when it is null; later calls return
     * the cached value without reading again.
     */
    public String readStoredString() {
        if (!this.flag) {
            this.flag = true;
            this.data = ((TriggerUriSettings) this.handle).getPreferences().getString((String) this.source, null);
        }
        return (String) this.data;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; the
     * cached value is replaced so readStoredString returns it.
     */
    public void storeString(String value) {
        SharedPreferences.Editor edit = ((TriggerUriSettings) this.handle).getPreferences().edit();
        edit.putString((String) this.source, value);
        edit.apply();
        this.data = value;
    }

    /**
     * Creates the Glide registry while guarding against reentry: flag is true during creation, so
     * a nested call is reported as recursive initialization.
     */
    @Override
    public Object get() {
        if (this.flag) {
            Logger2.throwIllegalState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
        Trace.beginSection(TraceNames.section("Glide registry"));
        this.flag = true;
        try {
            return RegistryInitializer.createRegistry((com.bumptech.glide.Glide) this.source, (List) this.data, (ResourceHelper) this.handle);
        } finally {
            this.flag = false;
            Trace.endSection();
        }
    }
}
