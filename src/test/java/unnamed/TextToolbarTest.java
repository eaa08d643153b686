package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ActionMode;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text toolbar's start callback starts the floating action mode over its view. */
@RunWith(RobolectricTestRunner.class)
public class TextToolbarTest {

    @Test
    public void startCallbackStartsAFloatingActionMode() {
        int[] startedType = {-1};
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public ActionMode startActionMode(ActionMode.Callback callback, int type) {
                startedType[0] = type;
                return null;
            }
        };
        ActionModeCallbackHelper helper = new ActionModeCallbackHelper(view, null, null);
        helper.actionModeState = new DispatchRunnable3(helper, null, (ActionModeSession) () -> { }, (byte) 0);
        helper.startCallback.run();
        assertEquals(ActionMode.TYPE_FLOATING, startedType[0]);
    }
}
