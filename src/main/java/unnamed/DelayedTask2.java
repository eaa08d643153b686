package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;

/**
 * Kind 0 comes from the dialog constructor and kind 1 from the session constructor. run branches
 * on kind.
 */
public final class DelayedTask2 extends TimerTask {
    public final byte kind;
    public final Timer timer;
    public final Object active;
    public final Object completion;

    public DelayedTask2(TimedDialogOwner owner, AlertDialog alertDialog, Timer timer, TimedDialogListener listener) {
        this.kind = (byte) 0;
        this.active = alertDialog;
        this.timer = timer;
        this.completion = listener;
    }

    public DelayedTask2(MeasurementScriptSession session, MeasurementSessionCallback callback, Timer timer) {
        this.kind = (byte) 1;
        this.active = callback;
        this.timer = timer;
        // The session must be non-null because run dereferences it.
        this.completion = Objects.requireNonNull(session);
    }

    @Override
    public final void run() {
        byte which = this.kind;
        Timer timer = this.timer;
        Object obj = this.active;
        Object obj2 = this.completion;
        switch (which) {
            case 0:
                ((AlertDialog) obj).dismiss();
                timer.cancel();
                TimedDialogListener listener = (TimedDialogListener) obj2;
                if (listener != null) {
                    listener.p();
                    return;
                }
                return;
            default:
                WebView webView = ((MeasurementScriptSession) obj2).b;

                // When the check fails, this throws before the listener is removed or the timer is
                // cancelled.
                if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
                    throw WebViewFeatureInternal.getUnsupportedOperationException();
                }
                new WebViewProviderAdapter(WebViewGlueCommunicator.getFactory().createWebView(webView))
                        .removeWebMessageListener("omidJsSessionService");

                MeasurementSession session = ((MeasurementSessionHolder) ((MeasurementSessionCallback) obj).F).E;

                Handler handler = AdMainHandler.l;
                // Work on the session is posted to the handler rather than run on the timer
                // thread.
                handler.post(new MeasurementSessionTask(session, (byte) 0));
                timer.cancel();
        }
    }
}
