/*
 * Picks one of two pointer-gesture pipelines from a mode that is fixed by the constructor used.
 * Mode 0, set by the ServiceBundle constructor, runs a drag gesture through
 * ContentFilters.runGesture, with four actions built from the same scope. Any other mode runs a
 * press/tap block inside CoroutineRunner.scoped; the TaskScope constructor sets 1. The scope,
 * payload and extra fields hold different types per mode, and invoke casts them back accordingly.
 * Both paths return the coroutine-suspended marker when the call suspends and Unit otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class GestureInputHandler implements PointerInputEventHandler {
    /**
     * 0 selects the drag pipeline and any other value the press pipeline; only the constructors
     * assign it.
     */
    public final byte mode;
    public final StateValue callback;

    public GestureInputHandler(TaskScope scope, StateValue callback, EventEmitter payload, StateValue extra) {
        this.mode = 1;
        this.scope = scope;
        this.callback = callback;
        this.payload = payload;
        this.extra = extra;
    }

    public GestureInputHandler(ServiceBundle scope, SettingsStore2 payload, View extra, StateValue callback) {
        this.mode = 0;
        this.scope = scope;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Typed Object because their real types depend on the mode; invoke's casts rely on each
     * constructor pairing the right types with its mode.
     */
    public final Object extra;
    public final Object payload;
    public final Object scope;

    @Override
    public final Object invoke(PointerInputScope input, Continuation continuation) {
        byte mode = this.mode;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Object extra = this.extra;
        Object payload = this.payload;
        Object scope = this.scope;
        Object unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // DragStartAction, ContentLambda2 and DragUpdateAction all get this same LongRef
                // instance, so a value one stores is what the others read. It is created fresh at
                // 0 on every invoke call, so no offset carries over between gesture sessions.
                LongRef dragOffset = new LongRef();
                dragOffset.value = 0L;
                float threshold = GestureConstants.threshold;
                Object obj = ContentFilters.runGesture(
                        input,
                        new DragGestureHandler(
                                new DragStartAction(dragOffset, (ServiceBundle) scope, (SettingsStore2) payload, (View) extra, this.callback, (byte) 3),
                                new ContentLambda2((ServiceBundle) scope, dragOffset, (byte) 18),
                                new BundleAction((ServiceBundle) scope, (byte) 18),
                                new DragUpdateAction(dragOffset, (ServiceBundle) scope, (byte) 12),
                                null
                        ),
                        continuation
                );
                // Passing the suspended marker through lets the caller's coroutine resume later; a
                // completed run reports Unit instead of runGesture's own result.
                return obj == suspended ? obj : unit;
            default:
                PressHandler pressHandler = new PressHandler((TaskScope) scope, this.callback, (EventEmitter) payload, null);
                PressCallback pressCallback = new PressCallback((StateValue) extra, (byte) 6);
                TapConfig config = TapDefaults.config;
                // ScopeBlock receives the input scope twice, directly and wrapped in a
                // ScopeWrapper, together with the press handler and the callback built from extra.
                Object obj2 = CoroutineRunner.scoped(
                        new ScopeBlock(
                                input,
                                pressHandler,
                                pressCallback,
                                new ScopeWrapper(input),
                                null,
                                (byte) 4
                        ),
                        continuation
                );
                if (obj2 != suspended) {
                    obj2 = unit;
                }
                return obj2 == suspended ? obj2 : unit;
        }
    }
}
