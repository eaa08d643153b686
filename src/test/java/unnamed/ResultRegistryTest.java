/*
 * Dispatches a result for request code 7, which is mapped to the key pick with no callback
 * registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultRegistryTest {

    @Test
    public void resultForAnUnregisteredKeyKeepsItsCode() {
        ResultRegistry registry = new ResultRegistry();
        registry.rcToKey.put(7, "pick");
        Intent data = new Intent("picked");

        // With nothing to deliver to, the result is stored in pendingResults under pick, keeping
        // the canceled code and the same Intent instance.
        registry.dispatchResult(7, Activity.RESULT_CANCELED, data);

        ActivityResult kept = registry.pendingResults.getParcelable("pick");
        assertEquals(Activity.RESULT_CANCELED, kept.getResultCode());
        assertSame(data, kept.getData());
    }
}
