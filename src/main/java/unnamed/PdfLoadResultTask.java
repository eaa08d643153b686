package unnamed;

import android.net.Uri;

/** Hands an opened PDF (or the reason it could not be opened) to its loader on the main thread. */
public final class PdfLoadResultTask implements Runnable {
    public final PdfDocumentLoader loader;
    public final int requestId;
    public final TimerToolOwner document;
    public final Uri uri;
    public final int messageId;
    public final String label;
    public final int index;

    public PdfLoadResultTask(PdfDocumentLoader loader, int requestId, TimerToolOwner document, Uri uri,
            int messageId, String label, int index) {
        this.loader = loader;
        this.requestId = requestId;
        this.document = document;
        this.uri = uri;
        this.messageId = messageId;
        this.label = label;
        this.index = index;
    }

    @Override
    public final void run() {
        loader.onLoaded(requestId, document, uri, messageId, label, index);
    }
}
