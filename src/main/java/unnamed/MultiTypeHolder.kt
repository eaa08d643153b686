/*
 * Wraps one untyped value behind many callback and helper interfaces, so one class can signal a
 * latch, key a digest, open a database, measure list children or react to UI events. Each method
 * casts value to the object its role needs, so calling a method that doesn't match what the holder
 * was built with throws ClassCastException. The secondary constructors and the companion's
 * initialValue choose the value and the byte code together. The code is read only by onFailure,
 * onComplete and toString; every other method ignores it.
 */
package unnamed

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.al.mansi.studio.winx2.launcher.two.R
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity
import com.calroro.computerlauncher2.activity.MainActivity
import com.calroro.computerlauncher2.home.HomeScreenView
import com.calroro.computerlauncher2.services.FtpServerService
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.startCoroutine

/**
 * Holds a single [value] whose meaning depends on [type]; each interface method
 * casts [value] to the object it works on.
 */
class MultiTypeHolder(
    @JvmField var value: Any?,
    @JvmField val type: Byte,
) : SelectionListener, DatabaseDriver, ChildBoundsHelper, OptionCodec,
    ChannelHandlerFactory, ResultListener, FailureListener, CompletionListener,
    ReadinessCheck, Provider2, ResourceTranscoder, RefreshListener,
    PinCallback, MessageCallback, SeiConsumer, HomeSyncCallback, ResetCallback, MenuItemClickHandler {

    /**
     * Type 22 marks a holder whose value is the config that open reads.
     */
    constructor(config: OpenHelperConfig) : this(config, 22)

    /**
     * The value comes from initialValue, so only the codes it knows get a ready object; any other
     * code starts with null.
     */
    constructor(type: Byte) : this(initialValue(type), type)

    /**
     * Type 25 wraps the insets controller chosen for the running SDK level.
     */
    constructor(window: Window, view: View) : this(createInsetsController(window, view), 25)

    /**
     * Type 17 boxes a zero-filled IntArray of the given size.
     */
    constructor(size: Int) : this(IntArrayBox.of(IntArray(size)), 17)

    /**
     * Type 3 stores one ArcSegment array per interval of x, built by buildSegments.
     */
    constructor(breakpoints: IntArray, x: FloatArray, control: Array<FloatArray>) :
        this(buildSegments(breakpoints, x, control), 3)

    companion object {
        // Filled lazily by getInstance on its first call.
        @JvmField
        var instance: MultiTypeHolder? = null

        @JvmField
        val defaultOptions = VersionedFlags(0, 0, 0, false, false)

        // Type 1 holder over nine fixed floats; toString reports it as Bradford.
        @JvmField
        val bradford = MultiTypeHolder(
            floatArrayOf(
                0.8951f, -0.7502f, 0.0389f,
                0.2664f, 1.7135f, -0.0685f,
                -0.1614f, 0.0367f, 1.0296f,
            ),
            1,
        )

        // Synchronized so concurrent first calls create one instance; that instance has type 0 and
        // therefore a null value.
        @JvmStatic
        @Synchronized
        fun getInstance(): MultiTypeHolder {
            if (instance == null) instance = MultiTypeHolder(0.toByte())
            return instance!!
        }

        // Type 24 needs exactly 8 bytes because update writes one long into it; type 26's latch
        // starts at one, so the first countDown releases its waiters.
        private fun initialValue(type: Byte): Any? = when (type.toInt()) {
            13 -> HashSet<Any?>()
            20 -> LinkedHashSet<Any?>()
            24 -> ByteBuffer.allocate(8)
            26 -> CountDownLatch(1)
            29 -> SyncState()
            else -> null
        }

        // Example: SDK 33 fails the 35 check and passes the 30 check, so it gets the Api30
        // controller; SDK 29 gets the legacy one. Each receives the same DispatchHandler around
        // view.
        private fun createInsetsController(window: Window, view: View): Any {
            val handler = DispatchHandler(view)
            val sdk = Build.VERSION.SDK_INT
            return if (sdk >= 35) {
                InsetsControllerApi35(window, handler)
            } else if (sdk >= 30) {
                InsetsControllerApi30(window, handler)
            } else {
                InsetsControllerLegacy(window, handler)
            }
        }

        // x holds the interval bounds and needs at least one value, giving x.size - 1 segments;
        // breakpoints needs one code per segment and control one row per value of x. method and
        // orientation carry over between segments, so a code outside 0 to 5 repeats the previous
        // orientation.
        private fun buildSegments(
            breakpoints: IntArray,
            x: FloatArray,
            control: Array<FloatArray>,
        ): Array<Array<ArcSegment>?> {
            var method = 1
            var orientation = 1
            val segmentCount = x.size - 1
            val result = arrayOfNulls<Array<ArcSegment>>(segmentCount)
            for (i in 0 until segmentCount) {
                // Mode 3 alternates between 1 and 2; modes 0, 4 and 5 leave the alternation untouched.
                val d = breakpoints[i]
                if (d == 0) {
                    orientation = 3
                } else if (d == 1) {
                    method = 1; orientation = 1
                } else if (d == 2) {
                    method = 2; orientation = 2
                } else if (d == 3) {
                    // Example: breakpoints [3, 3, 0, 3] give orientations 2, 1, 3, 2, because code
                    // 0 leaves method at 1 for the last code 3.
                    orientation = if (method == 1) 2 else 1
                    method = orientation
                } else if (d == 4) {
                    orientation = 4
                } else if (d == 5) {
                    orientation = 5
                }
                val x1 = x[i]; val x2 = x[i + 1]
                val fromControl = control[i]; val toControl = control[i + 1]
                // Rows are read in pairs, so an odd trailing value is dropped; toControl must hold
                // at least as many values as fromControl.
                val n = fromControl.size / 2
                result[i] = Array(n) { k ->
                    ArcSegment(x1, x2, fromControl[2 * k], fromControl[2 * k + 1], orientation, toControl[2 * k], toControl[2 * k + 1])
                }
            }
            return result
        }
    }

    private fun ignoreError(error: Exception) {}

    fun setActive(isActive: Boolean) {
        (value as ActiveToggle).setActive(isActive)
    }

    /**
     * Editable views, and views in edit mode, take focus themselves; any other view defers to
     * whatever the root has focused, then to the content view. The runnable is posted only when
     * the chosen view has window focus.
     */
    fun focusView() {
        val view = value as View? ?: return
        var viewToFocus: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            viewToFocus = view.rootView.findFocus()
        } else {
            view.requestFocus()
            viewToFocus = view
        }
        if (viewToFocus == null) viewToFocus = view.rootView.findViewById<View>(android.R.id.content)
        if (viewToFocus != null && viewToFocus.hasWindowFocus()) {
            viewToFocus.post(ViewRunnable(viewToFocus, 4))
        }
    }

    /**
     * Returns Nothing because the collection never completes normally; it can only end by
     * throwing.
     */
    suspend fun collectInto(collector: ForwardingCollector): Nothing {
        (value as MutableValueFlow).collect(collector)
    }

    /**
     * collectInto as the project's Java coroutine code enters it: the collection runs on as a
     * coroutine and never returns, so only its failure reaches the continuation's completion.
     */
    fun callSuspend(collector: ForwardingCollector?, continuation: ContinuationBase): Any? {
        // A null collector fails inside the coroutine, so it reaches the completion lambda instead
        // of being thrown here; since the body never returns, that result is always a failure. If
        // completion is not a ResumeWithContinuation, nothing is delivered.
        suspend { collectInto(collector!!) }.startCoroutine(Continuation(EmptyCoroutineContext) {
            (continuation.completion as? ResumeWithContinuation)?.d(ResultFailure(it.exceptionOrNull()!!))
        })
        // Tells the calling state machine that its result will arrive through the continuation,
        // not as a return value.
        return COROUTINE_SUSPENDED
    }

    override fun isReady() = true
    override fun setSelected(model: ItemModel, closeAll: Boolean) {
        // A sub-item's root menu is closed before the listener is told, and stays closed even when
        // the presenter has no listener.
        if (model is SubItemModel) model.parent.root().close(false)
        val t = (value as SelectionPresenter).listener ?: return
        t.setSelected(model, closeAll)
    }
    /**
     * With a type 26 holder the latch starts at one, so whichever of onResult, onFailure or
     * onCompleted runs first releases the waiters and later calls change nothing.
     */
    override fun onResult(result: Any?) { (value as CountDownLatch).countDown() }
    override fun decoratedStart(view: View): Int {
        val lp = view.layoutParams as ChildLayoutParams
        // Subtracting the left margin makes the start include the child's margin.
        return RecyclerView2.decoratedLeft(view) - lp.leftMargin
    }
    /**
     * The key bytes go into the digest first, then the option as eight big-endian bytes, so option
     * must be a Long. The buffer is shared by every call on this holder, so it is locked and
     * rewound to 0; without the rewind a second putLong would overflow the 8 bytes.
     */
    override fun update(keyBytes: ByteArray, option: Any?, digest: MessageDigest) {
        val longValue = option as Long
        digest.update(keyBytes)
        val buffer = value as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(longValue).array())
        }
    }
    override fun get(): Any? = value

    override fun onFailure(error: Exception) {
        // Type 8 ignores failures; every other type counts down the latch.
        when (type) {
            8.toByte() -> Unit
            else -> (value as CountDownLatch).countDown()
        }
    }
    override fun onRefresh() {
        val fragment = value as FileListFragment
        // The refreshing flag is cleared at once, about 500 ms before the deferred task runs.
        fragment.thisPcView.postDelayed(DeferredTask(this, 9), 500L)
        fragment.adapter.refreshing = false
    }
    override fun startAfterPadding(): Int = (value as RecyclerView2).leftPadding()

    override fun create(context: ChannelContext): ChannelHandler {
        return FtpChannelHandler((value as FtpServerService).primary.secondary, context)
    }
    /**
     * isEnabled is not used; the activity is reached through a chain of casts, each of which must
     * match.
     */
    override fun onSynced(isEnabled: Boolean) {
        val selectedListener = ControllerHolder(this, 13)
        val mainActivity = (((value as DispatchHandler).target as SensorHolder).primary as AdSource)
            .lock as MainActivity
        mainActivity.scheduleTask(20, 10006, false, selectedListener)
    }
    override fun onReset() {
        val fragment = value as ColourPickerPanel
        // 8 and 0 are View.GONE and View.VISIBLE: the hint is hidden, and the light button shows
        // only when a flash config exists and is visible.
        fragment.previewHint.setVisibility(8)
        val view = fragment.lightButton
        val flashConfig = fragment.cameraView.flashConfig
        view.setVisibility(if (flashConfig != null && flashConfig.visible) 0 else 8)
    }
    override fun consume(timeUs: Long, data: SampleBuffer2) {
        val reader = value as SharedHelper
        FlagUtils.writeSamples(timeUs, data, reader.primary as Array<TrackOutput>)
    }

    override fun onCompleted() { (value as CountDownLatch).countDown() }

    override fun open(fileName: String): DriverConnection? {
        val config = value as OpenHelperConfig
        val databaseName = config.getDatabaseName()
        if (databaseName == null) {
            if (fileName != ":memory:") {
                Failures.illegalArgument("This driver is configured to open an in-memory database but a file-based named '$fileName' was requested.")
                return null
            }
        } else if (databaseName != fileName && databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')) {
            MessageFailures.illegalArgument(
                "This driver is configured to open a database named '",
                config.getDatabaseName(),
                "' but '",
                fileName,
                "' was requested.",
            )
            return null
        }
        return HelperConnection(config.writableDatabase())
    }

    override fun onMessage(status: Int) {
        val panel = value as ColourPickerPanel
        val view: TextView = panel.previewHint
        // status goes to the Int overload of setText, so it is a string resource id.
        view.setText(status)
        view.setVisibility(0)
    }
    override fun decoratedEnd(view: View): Int {
        val lp = view.layoutParams as ChildLayoutParams
        return RecyclerView2.decoratedRight(view) + lp.rightMargin
    }

    override fun transcode(resource: DecodeResult?, options: DecodeOptions): DecodeResult? {
        val resources = value as Resources
        // A null resource gives null; any other is wrapped with the held Resources.
        if (resource == null) return null
        return BitmapResource(resources, resource)
    }
    override fun endAfterPadding(): Int {
        val recyclerView = value as RecyclerView2
        // Example: a width of 1080 and right padding of 24 give an end of 1056.
        return recyclerView.layoutWidth - recyclerView.rightPadding()
    }
    fun hideKeyboard() {
        // Uses the view's window token; a null value makes this a no-op.
        val view = value as View? ?: return
        (view.context.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
    override fun toString(): String = when (type) {
        1.toByte() -> "Bradford"
        else -> super.toString()
    }
    override fun onComplete() {
        // Type 12 relabels the pin button only when a pin is already stored; type 14 hands an
        // ActivityCallbacks for the activity to the view's runOnLoaded; any other type treats the
        // value as MainActivity and reloads its home view.
        when (type) {
            12.toByte() -> {
                val activity = value as LauncherSettingsActivity
                val currentPin = AppPrefs.getHideAppPin(activity.applicationContext)
                if (currentPin.isNotEmpty()) activity.pinLabel?.setText(activity.getString(R.string.change_pin))
            }
            14.toByte() -> {
                val pair = value as ThemeBinding
                val search = pair.visiting as HomeScreenView
                val activity = pair.options as MainActivity
                search.runOnLoaded(ActivityCallbacks(activity, 13))
            }
            else -> {
                val mainActivity = value as MainActivity
                mainActivity.homeView.reload()
            }
        }
    }
    override fun childAt(index: Int): View = (value as RecyclerView2).childAt(index)
    fun addWrittenBytes(count: Int) {
        val ioSession = (value as FtpSession).ioSession
        // Only IoSessionBase sessions record the byte count, stamped with the current time; other
        // sessions are skipped.
        if (ioSession is org.apache.mina.core.session.IoSessionBase) {
            ioSession.G(count, System.currentTimeMillis())
        }
    }

    /**
     * The presenter's own model is never selectable, and no model is when no listener is set; any
     * other model must be a SubItemModel or the cast fails.
     */
    override fun canSelect(model: ItemModel): Boolean {
        val presenter = value as SelectionPresenter
        if (model !== presenter.model) {
            val item = (model as SubItemModel).item
            val listener = presenter.listener
            if (listener != null) {
                return listener.canSelect(model)
            }
        }
        return false
    }
}
