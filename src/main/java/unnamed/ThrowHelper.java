/*
 * Gathers small callback bodies and one-line throwing helpers. One instance implements many
 * listener interfaces, and the type byte set at construction matters only to evaluate. Most of the
 * other callbacks ignore their input. Each static throw method builds a message and throws, so
 * none of them returns normally.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import androidx.core.graphics.Insets;

import com.calroro.computerlauncher2.activity.IntroActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;

public final class ThrowHelper implements BillingResultListener, LoadListener, EncodingFunction, CategorySelectListener, DoneListener, DoubleArrayReader, FailureListener, AvailabilityCheck, PurchasesListener, RadiusResolver, InsetsApplier, LabelProvider, ResultConsumer2 {
    public final byte type;

    public ThrowHelper(byte type) {
        this.type = type;
    }

    @Override
    public void onDone(ResultBinding binding) {
    }

    /** Kind 24: the answer to an online match's removal, which needs nothing more. */
    @Override
    public void accept(MapHolder result) {
    }

    @Override
    public double evaluate(double[] doubles) {
        switch (this.type) {
            case 13:
                // Type 13 gives pi; every other type gives e, and the array is never read.
                return 3.141592653589793D;
            default:
                return 2.718281828459045D;
        }
    }

    @Override
    public void onFailure(RequestException exception) {
        boolean running = MainActivity.isRunning;
    }

    @Override
    public void onResult(BillingResult result, MusicWidgetControllerState state) {
        boolean running = MainActivity.isRunning;
        // Only a response code of 0 passes the state's items to handlePurchases, with null as the
        // first argument; any other code does nothing.
        if (result.responseCode == 0) {
            MainActivity.handlePurchases(null, state.items);
        }
    }

    @Override
    public float computeRadius(ControlSpec spec, RectF bounds) {
        // A 1-by-1 control has its bounds squared in place around the center. For example, 0..100
        // by 0..60 becomes 20..80 by 0..60 with radius 30, and the caller sees the changed bounds.
        if (spec.spanX == 1 && spec.spanY == 1) {
            float radius = Math.min(bounds.width(), bounds.height()) / 2.0F;
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            return radius;
        } else {
            // Larger controls keep their bounds and get half the shorter edge.
            return Math.min(bounds.width(), bounds.height()) / 2.0F;
        }
    }

    @Override
    public CharSequence getLabel(int index) {
        // The index is mapped through LayoutFactory.toIndex first; results 0 to 3 pick fixed
        // labels and any other result gives the last one.
        switch (LayoutFactory.toIndex(index)) {
            case 0:
                return "Remove";
            case 1:
                return "Change size";
            case 2:
                return "Turn";
            case 3:
                return "Move earlier";
            default:
                return "Move later";
        }
    }

    public void onLoad(LoadResult result) {}

    // The loads this helper listens to need nothing done with their outcome.
    @Override
    public void onSuccess(DigestInput input, Object result, Typeface2 source, int from, DigestInput uri) {
    }

    @Override
    public void onFailure(DigestInput input, Exception error, Typeface2 source, int from) {
    }

    @Override
    public boolean isAvailable() {
        // Reports unavailable whatever the type.
        return false;
    }

    @Override
    public void onResult(BillingResult result) {
        boolean running = MainActivity.isRunning;
    }

    @Override
    public Object apply(Object o) {
        Payload payload = (Payload)o;
        // getClass here only forces a NullPointerException for a null payload or holder, before
        // any encoding starts.
        payload.getClass();
        TaggedHolder holder = EventSource.holder;
        holder.getClass();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {
            // An IOException from encoding is dropped, and whatever bytes reached the stream are
            // still returned.
            holder.encodeTo(payload, stream);
        } catch (IOException e) {
        }

        return stream.toByteArray();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int[] slides = IntroActivity.slides;
        Insets systemInsets = insets.mImpl.getInsets(647);
        // The view is padded by those insets, and CONSUMED is returned so nothing below it gets
        // them again.
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public static void throwPathError(Object value, Object path, String prefix) {
        // Gives prefix, value, " at path ", then path, so prefix "bad: ", value 3 and path a.b
        // read "bad: 3 at path a.b".
        throw new InternalErrorException(prefix + value + " at path " + path, (byte)3);
    }

    public static void throwIllegalStateWithValues(String prefix, Object collection, Object l, Object size, Object desired) {
        // The four parts are joined with no separators, so any spacing must come from the
        // arguments.
        throw new IllegalStateException(prefix + collection + l + size + desired);
    }

    public static void throwNegativeSize(int size) {
        throw new IllegalArgumentException("negative size: " + size);
    }

    public static void throwIllegalState(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder messageBuilder) {
        // The index is appended to the caller's builder, which stays changed after the throw.
        throw new IndexOutOfBoundsException(messageBuilder.append(index).toString());
    }

    public static void throwIllegalArgumentPair(Object left, Object right) {
        // The leading empty string makes this string concatenation, so a null left with right "x"
        // gives "nullx".
        throw new IllegalArgumentException("" + left + right);
    }

    public static void throwIllegalStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentAppended(StringBuilder builder, Object first, Object second) {
        // Both values are appended to the caller's builder before the throw, changing it.
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    public static void throwInternalError() {
        throw new InternalErrorException((byte)5);
    }

    public static void throwWrapped(Throwable cause) {
        throw new WrappedException(cause);
    }

    public static void throwIllegalStateFor(Object obj) {
        // obj must not be null, since toString is called on it directly.
        throw new IllegalStateException(obj.toString());
    }
}
