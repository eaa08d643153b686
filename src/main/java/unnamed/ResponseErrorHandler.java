package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Takes a failed network request whose failure needs no answer, such as a search suggestion that
 * did not arrive: the earlier results stay and the error is only logged.
 */
public final class ResponseErrorHandler implements Consumer<Exception> {

    public final byte kind;

    public ResponseErrorHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Exception error) {
        Log.d("Request", "request failed: " + error);
    }
}
