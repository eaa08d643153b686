/*
 * Opens the widget picker's full gallery on a started launcher and checks two things: the
 * transform applied to gallery pages partway through a swipe, and that closing the gallery hides
 * it and detaches the pager's adapter. openGallery starts MainActivity through SplashActivity and
 * retries once if it finishes. It then shows the picker dialog, opens its gallery and forces an
 * 800×400 layout on the pager, so the pages exist before either test touches them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The widget picker's gallery of all widgets, opened, swiped and closed on the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WidgetGalleryJobsTest {

    @Test
    public void galleryPagesTurnShrinkAndFadeAsTheyAreSwiped() throws InterruptedException {
        Dialog picker = openGallery();
        ViewPager2 pager = pager(picker);
        // A fake drag of -200 px on an 800 px pager moves a quarter page toward the next one, an
        // offset of 0.25 that all three expected values below depend on.
        assertTrue(pager.beginFakeDrag());
        assertTrue(pager.fakeDragBy(-200f));
        // A quarter page out of the middle: the first page has turned, shrunk and faded.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        View card = page.findViewById(R.id.widget_picker_page_card);
        // Rotation and scale are read from the card inside the page, while alpha is read from the
        // page itself.
        assertEquals(7.5f, card.getRotationY(), 0.01f);
        assertEquals(0.965f, card.getScaleX(), 0.001f);
        assertEquals(0.875f, page.getAlpha(), 0.001f);
    }

    @Test
    public void closedGalleryIsHiddenAndLetsGoOfItsPages() throws InterruptedException {
        Dialog picker = openGallery();
        View detail = picker.findViewById(R.id.widget_picker_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(picker.findViewById(R.id.widget_picker_back_dim).performClick());
        settle();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.widget_picker_back_dim).getVisibility());
        // A null adapter shows the closed gallery released its pages, not just hid them.
        assertNull(pager(picker).getAdapter());
    }

    private static Dialog openGallery() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, splashNext(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))).setup().get();
        settle();
        if (home.isFinishing()) {
            home = Robolectric.buildActivity(MainActivity.class, splashNext(shadowOf(
                    (Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity())).setup().get();
            settle();
        }
        WidgetPickerDialog widgets = new WidgetPickerDialog(home);
        widgets.setupDialog();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.widget_picker_gallery_open).performClick());
        settle();
        ViewPager2 pager = pager(picker);
        // Laid out by hand at 800×400, so the pager has a width for the fake drag to measure its
        // offset against.
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 400);
        return picker;
    }

    private static Intent splashNext(Intent launch) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static ViewPager2 pager(Dialog picker) {
        // The pager is found by position, as the second child of the detail view's first child, so
        // reordering that layout breaks this lookup.
        ViewGroup column = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.widget_picker_detail)).getChildAt(0);
        return (ViewPager2) column.getChildAt(1);
    }

    /**
     * Always runs all five rounds, about 5 s of looper time and 0.5 s of real sleep, with no early
     * exit.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
