/*
 * Exercises three ad-loading pieces. Applying a FeatureHolder to a LoadCallback hands the loader a
 * ListenerAdapter, whose load and failure calls set the callback's loaded flag and error code. A
 * LauncherDataStore passes a failure through to its ResultSink, and HttpResponse keeps headers
 * converted from a header map so they can be read by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoadListenerTest {

    @Test
    public void theListenerHandedToTheLoaderReportsLoadsAndFailuresToTheCallback() {
        // A one-element array lets the anonymous loader pass the listener it receives back out,
        // since an inner class can only capture effectively final locals.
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

        // onAdOpened comes before onAdLoaded and must not stop the load being reported.
        adapter.onAdOpened();
        adapter.onAdLoaded();
        assertTrue(callback.loaded);
        // A failure after a load clears loaded and keeps the given code, 3.
        adapter.onAdFailedCode(3);
        assertFalse(callback.loaded);
        assertEquals(3, callback.errorCode);
    }

    @Test
    public void aFailedAdRequestDeliversItsErrorToTheResultSink() {
        ResultHolder3[] delivered = new ResultHolder3[1];
        ResultSink sink = result -> delivered[0] = result;
        IOException error = new IOException("no fill");
        // The host gets Runnable::run, an executor that runs each task at once on the calling
        // thread, so the sink holds the result as soon as onFailure returns.
        new LauncherDataStore(sink, "request-1", new AdTrace("request-1"), new AdTaskHost(Runnable::run)).onFailure(error);
        assertSame(error, delivered[0].value);
    }

    @Test
    public void aResponsesHeadersReadFromTheConnectionAreFoundByName() {
        HttpResponse response = new HttpResponse(200, TypedFlagSource.headersToList(
                Collections.singletonMap("ETag", Arrays.asList("\"v2\""))), 0, null);
        assertEquals("\"v2\"", response.headers.get("ETag"));
    }
}
