/*
 * Delivers a finished result back to one of several views or, for kind 3, opens a PDF from a
 * content Uri. Kinds 0, 1, 2 and 4, plus any other value through the trailing BoardGameView code,
 * pass a label, payload string and SoundEffect to the target's applyResult. They do so only if the
 * request id captured at construction still matches the target's current requestId, so results
 * from superseded requests are dropped. Kind 3 opens the file, tries to build a document, and
 * posts a PdfLoadResultTask with either the document or an error message id to the loader's
 * uiHandler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.IOException;

public final class DeferredUpdate
implements Runnable {
    public final byte kind;
    public final View target;
    public final String label;
    /**
     * Snapshot of the target's requestId at creation, which run compares against the live value to
     * discard stale results.
     */
    public final int requestId;
    public final int index;
    public final Object payload;
    public final Comparable key;

    /**
     * Used for every kind except 3, and the caller's kind decides which view class run casts
     * target to.
     */
    public DeferredUpdate(BaseGameView baseGameView, int requestId, int index, String label, String payload, SoundEffect soundEffect, byte kind) {
        this.kind = kind;
        this.target = baseGameView;
        this.requestId = requestId;
        this.index = index;
        this.label = label;
        this.payload = payload;
        this.key = soundEffect;
    }

    /**
     * Kind 3 reuses payload for the Context and key for the Uri.
     */
    public DeferredUpdate(PdfDocumentLoader loader, Context context, Uri uri, int requestId, String label, int index) {
        this.kind = 3;
        this.target = loader;
        this.payload = context;
        this.key = uri;
        this.requestId = requestId;
        this.label = label;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CarouselView carouselView = (CarouselView)this.target;
                String string = (String)this.payload;
                SoundEffect soundEffect = (SoundEffect)this.key;
                if (this.requestId != carouselView.requestId) {
                    return;
                }
                // pending is cleared only when the result is accepted, and a stale result returns
                // before touching it.
                carouselView.pending = false;
                carouselView.applyResult(this.index, this.label, string, soundEffect);
                return;
            }
            case 1: {
                FourInRowView fourInRowView = (FourInRowView)this.target;
                String string = (String)this.payload;
                SoundEffect soundEffect = (SoundEffect)this.key;
                if (this.requestId != fourInRowView.requestId) {
                    return;
                }
                fourInRowView.pending = false;
                fourInRowView.applyResult(this.index, this.label, string, soundEffect);
                return;
            }
            case 2: {
                GomokuView gomokuView = (GomokuView)this.target;
                String string = (String)this.payload;
                SoundEffect soundEffect = (SoundEffect)this.key;
                if (this.requestId != gomokuView.requestId) {
                    return;
                }
                gomokuView.pending = false;
                gomokuView.applyResult(this.index, this.label, string, soundEffect);
                return;
            }
            case 3: {
                PdfDocumentLoader loader = (PdfDocumentLoader)this.target;
                Context context = (Context)this.payload;
                Uri uri = (Uri)this.key;
                // Starts as the "gone" message so that an exception while opening the descriptor
                // keeps it.
                int messageId = R.string.ap_pdf_viewer_gone;
                TimerToolOwner document = null;
                ParcelFileDescriptor parcelFileDescriptor;
                try {
                    parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    // 0 means there is no error message to show
                    messageId = parcelFileDescriptor == null ? R.string.ap_pdf_viewer_gone : 0;
                }
                catch (IOException | RuntimeException exception) {
                    parcelFileDescriptor = null;
                }
                if (parcelFileDescriptor != null) {
                    try {
                        // SecurityException is caught before the broader clause because it is
                        // itself a RuntimeException, and it maps to the password message instead
                        // of the broken one.
                        document = PdfPageView.openDocument(parcelFileDescriptor);
                    }
                    catch (SecurityException securityException) {
                        messageId = R.string.ap_pdf_viewer_password;
                    }
                    catch (IOException | RuntimeException exception) {
                        messageId = R.string.ap_pdf_viewer_broken;
                    }
                    // The descriptor is closed only when no document was built, and on success it
                    // is left open.
                    if (document == null) {
                        try {
                            parcelFileDescriptor.close();
                        }
                        catch (IOException iOException) {
                        }
                    }
                }
                // Posted on every path, so the loader always gets an answer, and on the usual
                // failure paths document is null and messageId names the error.
                loader.uiHandler.post(new PdfLoadResultTask(loader, this.requestId, document, uri, messageId, this.label, this.index));
                return;
            }
            case 4: {
                OptionsFragment optionsFragment = (OptionsFragment)this.target;
                String string = (String)this.payload;
                SoundEffect soundEffect = (SoundEffect)this.key;
                if (this.requestId != optionsFragment.requestId) {
                    return;
                }
                // Unlike the view kinds, there is no pending flag to clear for OptionsFragment.
                optionsFragment.applyResult(this.index, this.label, string, soundEffect);
                return;
            }
        }
        // Any kind outside 0 to 4 lands here and treats target as a BoardGameView.
        BoardGameView boardGameView = (BoardGameView)this.target;
        String string = (String)this.payload;
        SoundEffect soundEffect = (SoundEffect)this.key;
        if (this.requestId != boardGameView.requestId) {
            return;
        }
        boardGameView.pending = false;
        boardGameView.applyResult(this.index, this.label, string, soundEffect);
    }
}
