package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ImageViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The side screens open from their intents, declared in the manifest, and show their main view. */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(type + " is not in the manifest", app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void imageViewerShowsTheFile() throws IOException {
        File file = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewerActivity viewer = open(ImageViewerActivity.class,
                new Intent(app, ImageViewerActivity.class).putExtra("image_path", file.getPath()));
        assertFalse(viewer.isFinishing());
        assertTrue(viewer.findViewById(R.id.iv_image_viewer) instanceof ImageView);

        assertTrue(open(ImageViewerActivity.class, new Intent(app, ImageViewerActivity.class)).isFinishing());
    }
}
