/*
 * Task that puts the marker E into the shared state's primary store and then a Base64 encoding of
 * a per-package string. The string comes from invoking the inherited method statically with the
 * context, and it is cached per package name in the static CACHE.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedSignature extends TaskBase {
    public static final KeyedCache CACHE = new KeyedCache((byte) 1);
    public final Context context;

    public CachedSignature(TaskHost host, TaskSpec spec, int thread, Context context) {
        super(host, "00Zqkn2vthPYFLR6iH1rsdxNkw6KyQ/MlAMxaONveqkDgXIjpGg039P2HSigYq2Q", "KTJvuGh/PMe9EapQHUkRl8FZKF5qWyAzLDZ/DWV/log=", spec, thread, 29);
        this.context = context;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        ContinuationBase2 state = this.state;
        state.enter();
        ((Store) state.primary).put("E");
        Context context = this.context;
        // Resolve the value once per package name and reuse it afterwards.
        AtomicReference ref = CACHE.slotFor(context.getPackageName());
        if (ref.get() == null) {
            synchronized (ref) {
                // Rechecked under the slot's lock, so two threads that both saw null invoke the
                // method only once. A null result leaves the slot empty, and the next call tries
                // again.
                if (ref.get() == null) {
                    ref.set((String) method.invoke(null, context));
                }
            }
        }
        String raw = (String) ref.get();
        ContinuationBase2 target = this.state;
        // The encoding and the second put run under the state's lock; the first put does not.
        synchronized (target) {
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            String sig = Base64.encodeToString(raw.getBytes(), 11);
            target.enter();
            ((Store) target.primary).put(sig);
        }
    }
}
