package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Kind 3: makes the file a settings store keeps its data in. Otherwise it is told, on the main
 * thread, that switching the flashlight failed, and says so.
 */
public final class TorchCallback implements Callable<File> {
    public final Context context;
    public final byte kind;

    public TorchCallback(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public File call() {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/settings.preferences_pb");
    }

    public void dispatch() {
        Toast.makeText(context, context.getString(R.string.flashlight) + " ✕", Toast.LENGTH_SHORT).show();
    }
}
