/*
 * Hands each received result to listeners by wrapping it in a SensorHolder tagged 29 and
 * dispatching it through ListenerSet.
 */
package unnamed;

import java.util.Set;

public final class ActionSetter extends ListenerSet implements ResultSink {

    public ActionSetter(Set set) {
        super(set);
    }

    @Override
    public final void onResult(ResultHolder3 result) {
        dispatch(new SensorHolder(result, (byte) 29));
    }
}
