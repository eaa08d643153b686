package unnamed;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens a PDF off the main thread (DeferredUpdate kind 3) and keeps the document of the latest
 * request; a failure shows its message instead.
 */
public class PdfDocumentLoader extends FrameLayout {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final TextView messageView;
    public int requestId;
    public TimerToolOwner document;
    public Uri uri;
    public String label;
    public int index;

    public PdfDocumentLoader(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts opening uri; a result of an earlier request is dropped when it arrives. */
    public void load(Uri uri, String label, int index) {
        requestId++;
        executor.execute(new DeferredUpdate(this, getContext().getApplicationContext(), uri, requestId,
                label, index));
    }

    /** messageId 0 means the document opened; otherwise it names why not. */
    public void onLoaded(int request, TimerToolOwner document, Uri uri, int messageId, String label,
            int index) {
        if (request != requestId) {
            // A stale document is never shown, so nothing else closes it.
            if (document != null) {
                ((PdfRenderer) document.primary).close();
            }
            return;
        }
        this.uri = uri;
        this.label = label;
        this.index = index;
        if (messageId != 0) {
            this.document = null;
            messageView.setText(messageId);
            messageView.setVisibility(View.VISIBLE);
            return;
        }
        this.document = document;
        messageView.setVisibility(View.GONE);
    }
}
