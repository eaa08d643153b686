/*
 * A one-argument function whose behavior is chosen by the mode byte, with payload and argument
 * cast to the types that mode expects. Mode 0 places layout nodes, 1 builds a color, 2 handles a
 * completion throwable, 3 draws with optional clipping and 4 cancels a future. Every other value
 * builds a FileHolder. apply simply forwards to invoke.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class SwitchFunction extends AbstractFunction implements CollectionPredicate {
    public final byte mode;
    public final Object payload;

    public SwitchFunction(Object payload, byte mode) {
        super(1);
        this.mode = mode;
        this.payload = payload;
    }

    public final Object apply(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = mode;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        switch (b) {
            case 0:
                LayoutBuilder layoutBuilder = (LayoutBuilder) obj;
                ArrayList arrayList = (ArrayList) payload;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    LayoutBuilder.place(layoutBuilder, (LayoutNode) arrayList.get(i), 0, 0);
                }
                return unit;
            case 1:
                ColorInput input = (ColorInput) obj;
                // Components are clamped before conversion: lightness and alpha to 0..1, greenRed
                // and blueYellow to -0.5..0.5.
                float f = input.lightness;
                if (f < 0.0f) {
                    f = 0.0f;
                }
                float f10 = 1.0f;
                if (f > 1.0f) {
                    f = 1.0f;
                }
                float f11 = input.greenRed;
                float f12 = 0.0f;
                if (f11 < -0.5f) {
                    f11 = -0.5f;
                }
                if (f11 > 0.5f) {
                    f11 = 0.5f;
                }
                float f13 = input.blueYellow;
                if (f13 < -0.5f) {
                    f13 = -0.5f;
                }
                if (f13 > 0.5f) {
                    f13 = 0.5f;
                }
                float f14 = input.alpha;
                // Alpha is clamped through f12 and f10. An alpha of -0.2 leaves f12 at 0, so alpha
                // becomes 0. An alpha of 1.3 fails the upper test, so f10 keeps 1.
                if (!(f14 < 0.0f)) {
                    f12 = f14;
                }
                if (!(f12 > 1.0f)) {
                    f10 = f12;
                }
                // The clamped values form an OKLAB color, which is then converted to the payload
                // color space.
                return new ColorLong(ColorLong.convert(ColorMapper.toColor(f, f11, f13, f10, ColorSpaceInfo.OKLAB), (ColorSpace) payload));
            case 2:
                Throwable th = (Throwable) obj;
                CoroutineDelegate delegate = (CoroutineDelegate) payload;
                LazyValue lazyValue = delegate.resource;
                // A non-null throwable is published as an ErrorResult first. The resource is
                // closed only if it was already initialized, so this path does not create it.
                if (th != null) {
                    delegate.events.publish(new ErrorResult(th));
                }
                if (lazyValue.isInitialized()) {
                    ((ClosableResource) lazyValue.getValue()).close();
                }
                return unit;
            case 3:
                DrawScope drawScope = (DrawScope) obj;
                DrawState drawState = (DrawState) payload;
                Painter2 painter2 = drawState.painter;
                if (drawState.clipEnabled && drawState.clipActive && painter2 != null) {
                    ThemeBinding binding = drawScope.getBinding();
                    // The duration read before save is passed to restore in the finally, so the
                    // saved state is put back even if drawing throws.
                    long duration = binding.getDuration();
                    binding.getCurrent().save();
                    try {
                        ((ThemeBinding) (binding.holder).value).getCurrent().clip(painter2);
                        drawState.drawContent(drawScope);
                        return unit;
                    } finally {
                        LayoutFactory.restore(binding, duration);
                    }
                } else {
                    drawState.drawContent(drawScope);
                    return unit;
                }
            case 4:
                Throwable th2 = (Throwable) obj;
                ((PendingFuture) payload).cancel(false);
                return unit;
            default:
                File file = (File) obj;
                // getClass makes a null file fail with a NullPointerException before FileHolder is
                // built.
                file.getClass();
                return new FileHolder(((ContextCoroutineScope) payload).context, file);
        }
    }
}
