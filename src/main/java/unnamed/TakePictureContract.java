package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Takes a photo with the camera app into the given uri; the output is whether one was saved. A
 * tool screen launches it with its picture request instead: the photo then goes to a file of the
 * screen's cache, kept as the screen's photoUri, where its result handler finds it.
 */
public final class TakePictureContract extends ActivityResultContract<Object, Boolean> {

    @Override
    public Intent createIntent(Context context, Object input) {
        Uri output = input instanceof Uri ? (Uri) input : null;
        if (output == null && context instanceof ToolActivity) {
            ToolActivity activity = (ToolActivity) context;
            output = activity.getFileUri(activity.getAppCacheFile("camera.jpg"));
            activity.photoUri = output;
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}
