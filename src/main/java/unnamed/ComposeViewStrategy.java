/*
 * Creates and releases DrawState objects for a TouchForwarder, choosing a layer implementation by
 * API level: 29 and up uses ModernLayerImpl, older versions try LegacyLayerImpl and fall back to
 * ViewLayerImpl inside a lazily added LayerHostView child. Creation and release both hold the same
 * lock. Component callbacks are registered with the application context at most once, at
 * construction if the view is already attached, and an AttachStateListener is given this object
 * for later attach changes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class ComposeViewStrategy implements DrawStateFactory {
    /**
     * Static, so one failed LegacyLayerImpl construction switches every instance in the process to
     * the view-based path for good.
     */
    public static boolean useWindowFactory = true;

    public final TouchForwarder view;
    public final ComponentCallbacksHandler configCallbacks = new ComponentCallbacksHandler();
    public LayerHostView compositionView = null;
    public boolean callbacksRegistered = false;
    public final Object lock = new Object();

    public ComposeViewStrategy(TouchForwarder touchForwarder) {
        this.view = touchForwarder;
        if (touchForwarder.isAttachedToWindow()) {
            Context context = touchForwarder.getContext();
            if (!this.callbacksRegistered) {
                context.getApplicationContext().registerComponentCallbacks(this.configCallbacks);
                this.callbacksRegistered = true;
            }
        }
        touchForwarder.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 0));
    }

    @Override
    public final void releaseDrawState(DrawState drawState) {
        synchronized (this.lock) {
            // The released flag makes a second release a no-op, so discard runs at most once per
            // DrawState.
            if (!drawState.released) {
                drawState.released = true;
                drawState.discard();
            }
        }
    }

    public final LayerContainer ensureCompositionView(TouchForwarder touchForwarder) {
        LayerHostView existing = this.compositionView;
        // Created on first need only and reused afterwards; this method takes no lock itself, and
        // createDrawState calls it while holding lock. The child is appended with index -1 and
        // clipping off, so layers may draw outside its bounds.
        if (existing == null) {
            Context context = touchForwarder.getContext();
            LayerHostView container = new LayerHostView(context);
            container.setClipChildren(false);
            container.setClipToPadding(false);
            container.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            touchForwarder.addView(container, -1);
            this.compositionView = container;
            return container;
        }
        return existing;
    }

    @Override
    public final DrawState createDrawState() {
        DrawState drawState;
        synchronized (this.lock) {
            TouchForwarder touchForwarder = this.view;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                ApiHelper29.prepareView(touchForwarder);
            }
            LayerImpl layerImpl;
            if (sdkInt >= 29) {
                layerImpl = new ModernLayerImpl();
            } else if (useWindowFactory) {
                try {
                    layerImpl = new LegacyLayerImpl(this.view, new LayerCanvas(), new LayerDrawScope());
                } catch (Throwable error) {
                    // Fall back to the view-based implementation from now on
                    useWindowFactory = false;
                    layerImpl = new ViewLayerImpl(ensureCompositionView(this.view));
                }
            } else {
                layerImpl = new ViewLayerImpl(ensureCompositionView(this.view));
            }
            drawState = new DrawState(layerImpl);
        }
        return drawState;
    }
}
