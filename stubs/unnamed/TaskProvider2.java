package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * Stand-in: the ads SDK's signal that puts its pending value into a request's map (for a request,
 * an extra request or one made for a view) and starts its work once (createTask). As a signal
 * source it starts that work and answers at once, adding nothing to the request's bundle: no ad
 * service is rebuilt to read the value.
 */
public interface TaskProvider2 extends SignalSource {
    void fillSignals(HashMap values);

    void fillExtraSignals(HashMap values);

    void fillViewSignals(HashMap values, Context context, View view);

    ObservableFuture createTask();

    @Override
    default int id() {
        return 0;
    }

    @Override
    default SignalFuture fetch() {
        createTask();
        SignalFuture future = new SignalFuture();
        future.set(null);
        return future;
    }
}
