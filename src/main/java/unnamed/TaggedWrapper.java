/*
 * Packs many small, unrelated roles into one class: a tag byte records which role an instance
 * plays, and target holds the one object that role works on. Constructors pick the tag and build
 * or store the target. Each interface method then casts target to the type its role expects, so a
 * target of the wrong type makes the cast throw ClassCastException. Roles include a rewindable
 * buffered stream, a depth-sorted node set, a WebView provider-factory adapter, a fling target for
 * NestedScrollView, fragment result dispatch, task completion, protobuf group writing, ID3 and
 * caption descriptor parsing, and launcher UI refreshes.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class TaggedWrapper implements Runnable, SelectionListener, DecayAnimator, AppsLoadedListener, ActivityResultListener, WebViewFactory, PinCallback, SuccessListener, ResultHolder2, StreamRewinder, ItemSource, FlingTarget, TaskContinuation, OutputSink, PendingTask.SuccessContinuation {
    /**
     * Read only by the constructors, run, onComplete, toString and refreshView; other methods rely
     * on target's type alone.
     */
    public final byte tag;
    public final Object target;

    /**
     * Tag 12: marks the new stream at its start so rewind's reset returns there; cleanup releases
     * it.
     */
    public TaggedWrapper(InputStream inputStream, ByteArrayPool reader) {
        this.tag = 12;
        this.target = new BufferedStream(inputStream, reader);
        ((BufferedStream) target).mark(5242880);
    }

    /**
     * Kind 14 builds and enters a ManagedValuesStore. Kind 27 builds a SampleBuffer2 created with
     * 10 that decodeTagsUntil uses as scratch. Any other kind builds an empty SortedNodeSet
     * ordered by NODE_ORDER, used by addNode, removeNode and the tag 7 toString.
     */
    public TaggedWrapper(byte kind) {
        this.tag = kind;
        switch (kind) {
            case 14:
                ManagedValuesStore store = new ManagedValuesStore();
                this.target = store;
                // A disposed store is kept as target without entering it; otherwise a second entry
                // is reported through fail before enter is called and entered is set.
                if (!store.disposed) {
                    if (store.entered) {
                        ComposeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.enter();
                    store.entered = true;
                }
                return;
            case 27:
                this.target = new SampleBuffer2(10);
                return;
            default:
                this.target = new SortedNodeSet(BarFactory.NODE_ORDER);
                return;
        }
    }

    public TaggedWrapper(ContentInfoHolder holder) {
        this.tag = 11;
        // Tag 11: the entries are copied into a new map and wrapped read-only, so later changes to
        // holder.entries do not show through; entries must be a HashMap.
        this.target = Collections.unmodifiableMap(new HashMap((HashMap) holder.entries));
    }

    public TaggedWrapper(Context context, byte b) {
        this.tag = b;
        switch (b) {
            case 22:
                // Tag 22: keeps the preferences as target and uses a marker file in the no-backup
                // directory, which is excluded from backups, to spot restored data; an existing
                // file means the check already ran.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.target = sharedPreferences;
                File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
                if (file.exists()) {
                    return;
                }
                try {
                    // Only when the marker is newly created and the preferences already hold
                    // entries are they treated as restored and cleared; commit writes
                    // synchronously while holding this.
                    if (file.createNewFile()) {
                        boolean isEmpty;
                        synchronized (this) {
                            isEmpty = sharedPreferences.getAll().isEmpty();
                        }
                        if (!isEmpty) {
                            Log.i("FirebaseMessaging", "App restored, clearing state");
                            synchronized (this) {
                                sharedPreferences.edit().clear().commit();
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException is only logged at debug level; target stays the preferences.
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                    }
                }
                return;
            case 18:
                // Kind 18: context must be a MainActivity. The note belongs to the pager's
                // current page; a missing or empty note clears the text.
                View inflate = LayoutInflater.from(context).inflate(R.layout.material_notes_layout, null, false);
                this.target = inflate;
                TextView textView = (TextView) inflate.findViewById(R.id.tv_note);
                // The current page index is passed as the lookup key to getValue.
                int currentItem = ((MainActivity) context).viewPager.getCurrentItem();
                String note = AppPrefs.getValue(context, String.valueOf(100017), String.valueOf(currentItem));
                if (note == null || note.isEmpty()) {
                    textView.setText("");
                    return;
                } else {
                    // The stored note is HTML, rendered with fromHtml flag 0.
                    textView.setText(Html.fromHtml(note, 0));
                    return;
                }
            default:
                // Other tags keep the context itself as target.
                this.target = context;
        }
    }

    /** Kind 9 closes the launcher's activity; kind 17 refreshes the panels' adapters. */
    @Override
    public void run() {
        // Any other tag makes run do nothing.
        if (tag == 9) {
            ((Activity) target).finishAffinity();
        } else if (tag == 17) {
            // Passes null because onAppsLoaded reads everything through target and ignores its
            // list.
            onAppsLoaded(null);
        }
    }

    public TaggedWrapper(ProtoWriter writer) {
        this.tag = (byte) 4;
        Charset charset = ProtoDefaults.CHARSET;
        this.target = writer;
        // Tag 4: the back-link lets writeMessage hand this wrapper to a schema as the sink for
        // nested fields.
        writer.wrapper = this;
    }

    public TaggedWrapper(Object obj, byte b) {
        this.tag = b;
        this.target = obj;
    }

    public TaggedWrapper(MultiTypeHolder holder, AdEventHandler handler) {
        this.tag = (byte) 26;
        // Tag 26: the handler becomes target, read by onComplete and onSuccess.
        this.target = handler;
    }

    @Override
    public Object animateFling(AnimationScope scope, Float initialValue, Float initialVelocity, CollectionPredicate onFrame, SuspendContinuation continuation) {
        // Decays from initialValue with target as the DecaySpec, starting from a state with value
        // 0 and the given velocity. The suspended marker is returned unchanged so the caller's
        // coroutine can suspend; otherwise the result is an AnimationResult.
        Object result = Animations.animateDecay(scope, initialValue.floatValue(), AnimationStates.create(0.0f, initialVelocity.floatValue(), 28), (DecaySpec) target, onFrame, continuation);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : (AnimationResult) result;
    }

    @Override
    public void onAppsLoaded(ArrayList list) {
        // Target is an ActivityActionTask whose payload is a UiTask whose payload is the
        // MainActivity; each step must have that type.
        UiTask task = (UiTask) ((ActivityActionTask) target).payload;
        StartMenuView startMenuView = ((MainActivity) task.payload).startMenuView;
        // The pinned list refreshes only when the start menu, its pinned fragment and its adapter
        // all exist; a missing one is skipped silently.
        if (!(startMenuView == null || startMenuView.pinnedFragment == null || startMenuView.pinnedFragment.pinnedAdapter == null)) {
            startMenuView.pinnedFragment.pinnedAdapter.refresh();
        }
        AppsPanel appsPanel = ((MainActivity) task.payload).appsPanel;
        // The apps panel is refreshed independently of the start menu; its adapter must be a
        // PanelAdapter.
        if (appsPanel != null) {
            ((PanelAdapter) appsPanel.adapter).refresh();
        }
    }

    public void addNode(OwnerScope node) {
        // Only attached nodes belong in the set; fail is called for others before the add is
        // attempted.
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) target).add(node);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Target is the provider factory; the raw object it returns is wrapped by BoundaryProxy
        // into the boundary interface, as getProfileStore and getStatics also do.
        return (WebViewProviderBoundaryInterface) BoundaryProxy.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    /**
     * Closes the action menu through the CompatDelegate in target.
     */
    @Override
    public void setSelected(ItemModel menu, boolean allMenusAreClosing) {
        ((CompatDelegate) target).closeActionMenu(menu);
    }

    /**
     * Signals the task of the TaskSource held by the handler in target.
     */
    @Override
    public void onSuccess(Object obj) {
        ((TaskSource) ((AdEventHandler) target).target).task.signal();
    }

    @Override
    public void cleanup() {
        ((BufferedStream) target).release();
    }

    @Override
    public IndexedValue get(int i) {
        // Returns the same IndexedValue for every index.
        return (IndexedValue) target;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryProxy.wrap(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxy.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public float getScrollFactor() {
        return -ViewConfiguration.get(((NestedScrollView) target).getContext()).getScaledVerticalScrollFactor();
    }

    @Override
    public Object rewind() {
        BufferedStream stream = (BufferedStream) target;
        // Returns to the mark set in the constructor and hands back the same stream, so repeated
        // rewinds reuse one buffer.
        stream.reset();
        return stream;
    }

    @Override
    public String[] supportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public boolean scrollBy(float f) {
        // A zero velocity is reported as not handled. Any other velocity first aborts the running
        // scroll so the fling starts from rest, then the float is truncated toward zero; e.g.
        // -12.9 flings with -12.
        if (f == 0.0f) {
            return false;
        }
        stopScroll();
        ((NestedScrollView) target).fling((int) f);
        return true;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentLogger logger = (FragmentLogger) target;
        // Takes the most recently added pending launch; an empty queue means no launch was
        // recorded, so the result is dropped with a warning.
        ParcelablePair pair = (ParcelablePair) logger.pendingResults.pollLast();
        if (pair == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = pair.label;
        int i = pair.count;
        // label is the fragment's who key; count is passed as the first argument of the fragment's
        // onActivityResult, ahead of the result code and data.
        BaseFragment fragment = logger.fragmentStore.findByWho(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(i, result.getResultCode(), result.getData());
    }

    @Override
    public void stopScroll() {
        // The view keeps its scroller to itself.
        try {
            Field scroller = NestedScrollView.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            ((OverScroller) scroller.get(target)).abortAnimation();
        } catch (ReflectiveOperationException e) {
            // Any reflection failure surfaces as an unchecked IllegalStateException, so scrollBy
            // throws rather than fling over a running scroll.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public PendingTask then(Object obj) {
        AppSettings settings = (AppSettings) obj;
        FeatureHolder holder = (FeatureHolder) target;
        // Null settings still complete the chain with a null result, so startup continues without
        // sending cached reports.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskUtil.forResult(null);
        }
        CrashReporter reporter = (CrashReporter) holder.reporter;
        AudioFileFilter fileFilter = CrashReporter.fileFilter;
        // Prepares the reporter, sends its reports on the worker executor, then completes the
        // unsent-reports signal with null.
        reporter.prepare();
        reporter.sender.sendReports(null, (TaskExecutor) reporter.executors.worker);
        reporter.unsentReports.trySetResult(null);
        return TaskUtil.forResult(null);
    }

    public void onDismiss(View view) {
        // A view already detached is left alone; one still in a hierarchy is hidden with 8,
        // View.GONE. The listener receives 0 in both cases.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ResultListener) target).onResult(0);
    }

    public boolean removeNode(OwnerScope node) {
        // Same attachment rule as addNode; returns whether the set held the node.
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) target).remove(node);
    }

    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // Sends the detach callbacks to the RecyclerView and, when one is set, its adapter before
        // removal, and clears any running animation. An index without a child skips these but
        // still reaches removeViewAt.
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childAt);
            if (holder != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().onViewDetachedFromWindow(holder);
            }
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    public void writeMessage(int fieldNumber, Object obj, MessageSchema schema) throws IOException {
        ProtoWriter writer = (ProtoWriter) target;
        ProtoMessage message = (ProtoMessage) obj;
        // Encodes a protobuf group: a start-group tag (wire type 3), the body written by schema
        // into writer.wrapper, then an end-group tag (wire type 4) with the same field number.
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(message, writer.wrapper);
        writer.writeTag(fieldNumber, 4);
    }

    /**
     * Peeks past the ID3 tags at the start of input, decoding only the first one, then checks for
     * an audio frame header, allowing up to maxSkipped one-byte shifts after the tags. Exits that
     * return metadata leave the peek position just after the last ID3 tag seen, so skipped bytes
     * are peeked again; the result is the decoded metadata or null.
     */
    public TagMetadata decodeTagsUntil(PeekableInput input, FramePredicate framePredicate, int maxSkipped) throws IOException {
        SampleBuffer2 scratch = (SampleBuffer2) target;
        int peekedBytes = 0;
        TagMetadata metadata = null;
        while (true) {
            int skipped = 0;
            while (true) {
                // Sliding window: the first pass peeks 10 bytes into data[0..9], and each retry
                // appends one byte and moves the window start up by one. For example, skipped 3
                // reads data[3..12] after peeking into data[12].
                int offset = skipped % 10;
                int frameHeaderSize = 10;
                int position;
                if (offset == 0) {
                    // Every 10 shifts the 9 newest bytes move to the front, so skipped 10
                    // continues with data[0..8] plus a fresh byte at data[9].
                    if (skipped != 0) {
                        byte[] data = scratch.data;
                        System.arraycopy(data, 10, data, 0, 9);
                    }
                    position = 0;
                } else {
                    position = offset;
                }
                boolean unsignedIntFrameSize = true;
                int peekLength;
                if (skipped == 0) {
                    peekLength = 10;
                } else {
                    peekLength = 1;
                }
                try {
                    byte[] data = scratch.data;
                    offset += 10;
                    input.peekFully(data, offset - peekLength, peekLength);
                } catch (EOFException e) {
                    // Running out of input ends the scan with whatever metadata was decoded, after
                    // repositioning the peek just past the tags.
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedBytes);
                    return metadata;
                }
                scratch.setPosition(position);
                scratch.setLimit(offset);
                if (scratch.bytesLeft() < 3) {
                    int scratchPosition = scratch.position;
                    int scratchLimit = scratch.limit;
                    int positionLength = String.valueOf(scratchPosition).length();
                    int limitLength = String.valueOf(scratchLimit).length();
                    // 17 is the length of the literal parts, 9 for "position=" and 8 for ",
                    // limit=", so the builder is sized for the message.
                    Preconditions2.reportFailure(StringFormatter.format(scratchPosition, scratchLimit, "position=", ", limit=", new StringBuilder(positionLength + 17 + limitLength)));
                    return null;
                }
                int id = scratch.readUnsignedInt24();
                // Rewinds the 3 id bytes so start indexes the window's first byte for the header
                // copy or the frame-header read.
                int start = scratch.position -= 3;
                // 0x494433 is "ID3"
                if (id == 4801587) {
                    scratch.skipBytes(6);
                    int tagSize = scratch.readSynchSafeInt();
                    // The synchsafe size excludes the 10-byte header, so tagLength spans the whole
                    // tag; e.g. size 1000 gives 1010.
                    int tagLength = tagSize + 10;
                    decode: {
                        // Only the first tag is parsed; later ones are stepped over with
                        // advancePeekPosition, yet every tag adds to peekedBytes.
                        if (metadata == null) {
                            byte[] tagData = new byte[tagLength];
                            // The header is already in the window; only the body is peeked,
                            // directly after it.
                            System.arraycopy(scratch.data, start, tagData, 0, 10);
                            input.peekFully(tagData, 10, tagSize);
                            ArrayList frames = new ArrayList<>();
                            SampleBuffer2 tagBuffer = new SampleBuffer2(tagLength, tagData);
                            Id3Header header;
                            parseHeader: {
                                if (tagBuffer.bytesLeft() < 10) {
                                    WeatherBadgeUtils.warn("Id3Decoder", "Data too short to be an ID3 tag");
                                    header = null;
                                } else {
                                    int headerId = tagBuffer.readUnsignedInt24();
                                    if (headerId == 4801587) {
                                        // Header layout after the id: major version, one skipped
                                        // revision byte, flags, then the synchsafe size.
                                        int version = tagBuffer.readUnsignedByte();
                                        tagBuffer.skipBytes(1);
                                        int flags = tagBuffer.readUnsignedByte();
                                        int size = tagBuffer.readSynchSafeInt();
                                        if (version == 2) {
                                            // Version 2 with flag 0x40 is rejected, as the warning
                                            // says its compression is undefined.
                                            if ((flags & 0x40) != 0) {
                                                WeatherBadgeUtils.warn("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                                header = null;
                                                break parseHeader;
                                            }
                                        } else if (version == 3) {
                                            if ((flags & 0x40) != 0) {
                                                // Version 3's extended-header size is a plain int
                                                // that leaves out its own 4 bytes, so e.g. 6 removes
                                                // 10 bytes from the frame area.
                                                int extendedHeaderSize = tagBuffer.readInt();
                                                tagBuffer.skipBytes(extendedHeaderSize);
                                                size -= extendedHeaderSize + 4;
                                            }
                                        } else {
                                            if (version != 4) {
                                                int versionLength = String.valueOf(version).length();
                                                LogUtils.warnWithValue(new StringBuilder(versionLength + 46), "Skipped ID3 tag with unsupported majorVersion=", version, "Id3Decoder");
                                                header = null;
                                                break parseHeader;
                                            }
                                            if ((flags & 0x40) != 0) {
                                                // Version 4's size is synchsafe and includes its 4
                                                // size bytes, which were just read, hence the skip
                                                // of size minus 4.
                                                int extendedHeaderSize = tagBuffer.readSynchSafeInt();
                                                tagBuffer.skipBytes(extendedHeaderSize - 4);
                                                size -= extendedHeaderSize;
                                            }
                                            // Flag 0x10 in version 4 adds a 10-byte footer, which
                                            // is not frame data.
                                            if ((flags & 0x10) != 0) {
                                                size -= 10;
                                            }
                                        }
                                        // Tag-wide unsynchronisation is honoured only below
                                        // version 4.
                                        boolean unsynchronized = version < 4 && (flags & 0x80) != 0;
                                        header = new Id3Header(version, size, unsynchronized);
                                    } else {
                                        WeatherBadgeUtils.warn("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x".concat(String.format("%06X", Integer.valueOf(headerId))));
                                        header = null;
                                    }
                                }
                            }
                            if (header != null) {
                                short majorVersion = header.majorVersion;
                                int framesStart = tagBuffer.position;
                                if (majorVersion == 2) {
                                    // Version 2 frames have 6-byte headers; the others keep 10.
                                    frameHeaderSize = 6;
                                }
                                boolean unsynchronized = header.unsynchronized;
                                int framesSize = header.framesSize;
                                if (unsynchronized) {
                                    // Undoes the unsynchronisation and uses the returned size to
                                    // bound the frame area.
                                    framesSize = Id3Frames.removeUnsynchronization(framesSize, tagBuffer);
                                }
                                tagBuffer.setLimit(framesStart + framesSize);
                                // Frames are first validated with the last argument false; a
                                // version 4 tag that fails is retried with true, and whichever
                                // setting passed is handed to decodeFrame. A tag failing both is
                                // dropped but its bytes still count.
                                if (!Id3Frames.validateFrames(tagBuffer, majorVersion, frameHeaderSize, false)) {
                                    if (majorVersion != 4 || !Id3Frames.validateFrames(tagBuffer, 4, frameHeaderSize, true)) {
                                        int versionLength = String.valueOf(majorVersion).length();
                                        LogUtils.warnWithValue(new StringBuilder(versionLength + 45), "Failed to validate ID3 tag with majorVersion=", majorVersion, "Id3Decoder");
                                        metadata = null;
                                        break decode;
                                    }
                                } else {
                                    unsignedIntFrameSize = false;
                                }
                                // Loops while a full frame header remains; null results from
                                // decodeFrame are dropped.
                                while (tagBuffer.bytesLeft() >= frameHeaderSize) {
                                    Id3Frame frame = Id3Frames.decodeFrame(majorVersion, tagBuffer, unsignedIntFrameSize, framePredicate);
                                    if (frame != null) {
                                        frames.add(frame);
                                    }
                                }
                                metadata = new TagMetadata(frames);
                            } else {
                                metadata = null;
                            }
                        } else {
                            input.advancePeekPosition(tagSize);
                        }
                    }
                    // Leaving the inner loop restarts the search with skipped 0, right after this
                    // tag, for another ID3 tag.
                    peekedBytes += tagLength;
                    break;
                }
                // Not ID3: the window's first 4 bytes are tested as an audio frame header, where
                // -1 marks no valid size; a valid header ends the scan.
                if (AudioHeaders.frameSize(scratch.readUnsignedInt()) == -1) {
                    if (skipped == 0) {
                        // Before the first shift the scratch is reset with 20 so the appended
                        // bytes at data[10..19] fit.
                        scratch.reset(20);
                    }
                    // Gives up after maxSkipped shifts; e.g. maxSkipped 0 stops at the first
                    // window that is neither ID3 nor a frame header.
                    if (++skipped <= maxSkipped) {
                        continue;
                    }
                }
                // The peek position ends just after the ID3 bytes, not after the skipped ones.
                input.resetPeekPosition();
                input.advancePeekPosition(peekedBytes);
                return metadata;
            }
        }
    }

    @Override
    public void onComplete(Task2 task) {
        // Kind 26 only hears of success.
        if (tag == 26) {
            if (task.isSuccessful()) {
                onSuccess(task.getResult());
            }
            return;
        }
        // Other tags drive a ToolPresenter: an exception resumes it with a ResultFailure,
        // cancellation cancels it, and success resumes it with the result.
        Exception exception = task.getException();
        if (exception == null) {
            boolean canceled = task.canceled;
            ToolPresenter presenter = (ToolPresenter) target;
            if (canceled) {
                presenter.cancel(null);
                return;
            } else {
                presenter.resume(task.getResult());
                return;
            }
        }
        ((ToolPresenter) target).resume(new ResultFailure(exception));
    }

    @Override
    public String toString() {
        switch (tag) {
            case 7:
                // Tag 7 prints the node set; every other tag uses Object's form.
                return ((SortedNodeSet) target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Walks descriptors as tag, length and body, jumping to each one's declared end so unknown
     * tags are skipped. Each tag 134 builds a new format list that replaces the result, so the
     * last such descriptor wins; without one, target's list is returned unchanged.
     */
    public List readCaptionFormats(DateFormatter descriptor) {
        SampleBuffer2 buffer = new SampleBuffer2((byte[]) descriptor.data);
        List list = (List) target;
        while (buffer.bytesLeft() > 0) {
            int descriptorTag = buffer.readUnsignedByte();
            int descriptorLength = buffer.readUnsignedByte();
            int nextPosition = buffer.position + descriptorLength;
            // caption service descriptor
            if (descriptorTag == 134) {
                ArrayList formats = new ArrayList<>();
                list = formats;
                // The low 5 bits give the service count; e.g. 0xE3 means 3 entries of 6 bytes
                // each.
                int count = buffer.readUnsignedByte() & 0x1f;
                for (int index = 0; index < count; index++) {
                    String language = buffer.readString(3, StandardCharsets.UTF_8);
                    int captionType = buffer.readUnsignedByte();
                    // A set top bit selects CEA-708 with a 6-bit service number, e.g. 0x85 gives
                    // 5; otherwise CEA-608 on channel 1.
                    boolean isDigital = (captionType & 0x80) != 0;
                    int channel;
                    String mimeType;
                    if (isDigital) {
                        channel = captionType & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    // The flags byte is read and the following byte skipped, finishing the 6-byte
                    // entry.
                    byte flags = (byte) buffer.readUnsignedByte();
                    buffer.skipBytes(1);
                    List initializationData;
                    if (isDigital) {
                        byte[] empty = ByteArrays.EMPTY;
                        // For CEA-708 the initialisation data is a single byte, 1 when flag bit
                        // 0x40 is set and 0 otherwise.
                        initializationData = Collections.singletonList((flags & 0x40) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        initializationData = null;
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.setMimeType(mimeType);
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initializationData;
                    formats.add(new Format(builder));
                }
            }
            buffer.setPosition(nextPosition);
        }
        return list;
    }

    public static TaggedWrapper ofCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // Tag 1: wraps the platform item info, never marked as a heading.
        return new TaggedWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), (byte) 1);
    }

    @Override
    public boolean canSelect(ItemModel menu) {
        // Tells the window callback, when present, that the menu opened, and permits selection in
        // every case.
        Window.Callback callback = ((CompatDelegate) target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void refreshView() {
        switch (tag) {
            case 13:
                LauncherSettingsActivity activity = (LauncherSettingsActivity) target;
                // Tag 13: the label switches to the change-PIN text only when a PIN is stored and
                // the label exists; otherwise nothing changes.
                if (!AppPrefs.getPin(activity.settingsContext).isEmpty() && activity.pinLabel != null) {
                    activity.pinLabel.setText(activity.getString(R.string.change_pin));
                    return;
                }
                return;
            case 15:
                // Tag 15: refreshes the home screen view if the activity has one.
                HomeScreenView homeView = ((MainActivity) target).homeScreenView;
                if (homeView != null) {
                    homeView.refresh();
                    return;
                }
                return;
            default:
                // Any other tag forwards to target as another PinCallback, skipping a null target.
                PinCallback callback = (PinCallback) target;
                if (callback != null) {
                    callback.refreshView();
                    return;
                }
                return;
        }
    }
}
