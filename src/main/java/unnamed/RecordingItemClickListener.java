/*
 * Kind 2 opens a share, rename and delete dialog for the recording; every other kind toggles its
 * playback on the sheet.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

/**
 * A saved recording's row: {@code 0} and {@code 1} play or pause it, {@code 2} opens its options
 * (share, rename, delete).
 */
public final class RecordingItemClickListener implements View.OnClickListener {

    public final RecorderSheet sheet;
    public final File file;
    public final byte kind;

    public RecordingItemClickListener(RecorderSheet sheet, File file, byte kind) {
        this.sheet = sheet;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind but 2 toggles playback, so kinds 0 and 1 behave the same here.
        if (kind != 2) {
            sheet.togglePlayback(file);
            return;
        }
        Context context = sheet.getContext();
        // The title drops the last four characters of the file name, so "memo.m4a" becomes "memo".
        // The chosen option goes to a DialogChoiceListener holding the sheet, file and context.
        DialogHelper.showChoiceDialog(context, file.getName().substring(0, file.getName().length() - 4),
                new CharSequence[]{context.getString(R.string.share), context.getString(R.string.ap_notes_rename),
                        context.getString(R.string.ap_notes_delete)},
                new DialogChoiceListener(sheet, file, context, (byte) 8));
    }
}
