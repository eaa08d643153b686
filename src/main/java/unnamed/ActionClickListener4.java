/*
 * Handles a click by acting on a stored string according to the kind byte. Kind 0 copies the
 * string through ClipboardHelper. Every other kind parses the string as a Uri and opens it through
 * DialogHelper with the zip MIME type.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final String payload;
    public final byte kind;
    public final Context appContext;

    public ActionClickListener4(Context context, String payload, byte kind) {
        this.kind = kind;
        this.appContext = context;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        byte tag = kind;
        String value = payload;
        Context ctx = appContext;

        switch (tag) {
            case 0:
                ClipboardHelper.copy(ctx, value);
                break;
            default:
                DialogHelper.openFile(ctx, Uri.parse(value), "application/zip");
                break;
        }
    }
}
