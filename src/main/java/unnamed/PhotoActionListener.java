package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The photo text editor's buttons. {@code 0} and {@code 10} pick a photo; {@code 1}, {@code 3}
 * and {@code 4} add a centred, top or bottom layer; {@code 2} ends the selection; {@code 5} and
 * {@code 6} switch the outline and the shadow; {@code 7} straightens the layer; {@code 8} and
 * {@code 11} undo and redo; {@code 9} deletes the layer; {@code 12} shares and {@code 13} saves
 * the photo with its text.
 */
public final class PhotoActionListener implements View.OnClickListener {

    /** Request codes: a picked photo, and the document the result is saved to. */
    public static final int PICK_PHOTO = 3301;
    public static final int SAVE_PHOTO = 3302;

    public final MultiModeToolView owner;
    public final byte kind;

    public PhotoActionListener(MultiModeToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiModeToolView editor = owner;
        ToolActivity activity = (ToolActivity) editor.getContext();
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) editor.mainData;
        switch (kind) {
            case 0:
            case 10:
                activity.pickImage(PICK_PHOTO);
                return;
            case 1:
                editor.addTextLayer(0);
                return;
            case 3:
                editor.addTextLayer(1);
                return;
            case 4:
                editor.addTextLayer(2);
                return;
            case 2:
                editor.selectLayer(-1);
                return;
            case 8:
                editor.undo((ArrayList<String>) editor.auxData, (ArrayList<String>) editor.extraData);
                return;
            case 11:
                editor.undo((ArrayList<String>) editor.extraData, (ArrayList<String>) editor.auxData);
                return;
            case 12:
            case 13: {
                if (editor.payload == null) {
                    FileUtils.showToast(activity, R.string.ap_photokit_nothing_yet);
                    return;
                }
                if (kind == 13) {
                    activity.createDocument(FileUtils.createFileName("PhotoText", "jpg"), SAVE_PHOTO, "image/jpeg");
                    return;
                }
                String json = MultiModeToolView.serializeLayers(layers);
                File out = activity.getAppCacheFile("photo_text.jpg");
                FileUtils.runInBackground(new BitmapSaveTask2(() -> editor.renderPhoto(json), out, Bitmap.CompressFormat.JPEG, 95, activity));
                return;
            }
            default: {
                if (editor.selected < 0 || editor.selected >= layers.size()) {
                    return;
                }
                TextLayer layer = layers.get(editor.selected);
                editor.pushUndo();
                switch (kind) {
                    case 5:
                        layer.outlined = !layer.outlined;
                        break;
                    case 6:
                        layer.shadow = !layer.shadow;
                        break;
                    case 7:
                        layer.rotation = 0.0f;
                        break;
                    default:
                        layers.remove(editor.selected);
                        editor.selected = -1;
                }
                editor.saveState();
                editor.refreshTextEditor();
            }
        }
    }
}
