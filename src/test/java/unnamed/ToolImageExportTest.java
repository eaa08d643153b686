/*
 * Drives the pixel art tool's export actions inside a ToolActivity and checks what they leave
 * behind once background work ends. Each step goes through afterBackground. It waits until the
 * tools' shared executor has finished one more task, then drains the main looper. That way both
 * the file write and the UI step it posts have run before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A drawing tool's picture is shared as a file, or saved to a picked document. */
@RunWith(RobolectricTestRunner.class)
public class ToolImageExportTest {

    @Test
    public void pixelArtSharesItsPictureUnlessClosedAndSavesToThePickedDocument() throws Exception {
        ToolActivity activity = MeasuringToolsTest.open("PIXEL_ART");
        PixelArtTool tool = (PixelArtTool) activity.panel;
        // Dropping earlier starts makes the next started activity the one this action causes.
        shadowOf(activity).clearNextStartedActivities();
        afterBackground(() -> new PixelArtAction(tool, (byte) 5).onClick(null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent travels inside the chooser as its extra intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // The picture is written under the cache's apps folder before it is shared.
        assertTrue(new File(activity.getCacheDir(), "apps").listFiles().length > 0);

        // A tool closed while its picture was written shares nothing.
        afterBackground(() -> {
            new PixelArtAction(tool, (byte) 5).onClick(null);
            activity.finish();
        });
        // Finishing inside the same action as the click means the activity is already closing when
        // the write's result comes back, so no chooser may start.
        assertNull(shadowOf(activity).getNextStartedActivity());

        File picked = new File(activity.getCacheDir(), "picked.png");
        // This action runs without waiting. The write happens only once the picked file's URI is
        // delivered on the next line.
        new PixelArtAction(tool, (byte) 6).onClick(null);
        afterBackground(() -> activity.deliverResults(Collections.singletonList(Uri.fromFile(picked))));
        // A decodable bitmap shows that a real PNG reached the picked file.
        assertNotNull(BitmapFactory.decodeFile(picked.getPath()));
        assertEquals(activity.getString(R.string.ap_photokit_saved), ShadowToast.getTextOfLatestToast());
    }

    /** Runs action, waits for the task it hands to the tools' background threads, then the UI. */
    private static void afterBackground(Runnable action) throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) FileUtils.executor;
        // Counting completed tasks before the action lets the loop see exactly when one more has
        // finished.
        long done = executor.getCompletedTaskCount();
        action.run();
        // Polls at most 500 times at 10 ms, about five seconds, then goes on regardless, so a
        // stuck task fails in the assertions instead of hanging.
        for (int i = 0; i < 500 && executor.getCompletedTaskCount() <= done; i++) Thread.sleep(10);
        // Runs what the background task posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
