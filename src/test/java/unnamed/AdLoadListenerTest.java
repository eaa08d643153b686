package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdLoadListenerTest {

    @Test
    public void theListenerHandedToTheLoaderReportsLoadsAndFailuresToTheCallback() {
        Object[] listener = new Object[1];
        AdLoaderService loader = new AdLoaderService() {
            @Override
            public void setListener(Object l) {
                listener[0] = l;
            }

            @Override
            public void onAdFailed(Object errorParcel) {
            }
        };
        LoadCallback callback = new LoadCallback();
        new FeatureHolder(null, loader, (byte) 0).apply(callback);
        ListenerAdapter adapter = (ListenerAdapter) listener[0];

        adapter.onAdOpened();
        adapter.onAdLoaded();
        assertTrue(callback.loaded);
        adapter.onAdFailedCode(3);
        assertFalse(callback.loaded);
        assertEquals(3, callback.errorCode);
    }
}
