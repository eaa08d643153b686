/*
 * Exercises the tools list and the tools themselves under Robolectric. Three recursive view
 * searches find, depth first, one of three things: a clickable view by content description, a
 * clickable TextView by its text, or the first shown clickable view. The tests use them to press
 * tiles, category labels and a tool's first control. One test checks that labels in three tools
 * are drawn, and one checks that the search field matches at word starts. The last walks every
 * Tool value from its tile into a ToolActivity, lays it out, taps it and tears it down, collecting
 * failures.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ExploreActivity;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.calroro.computerlauncher2.tools.ToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Every tool opens from its tile in the tools list (other categories through the explore screen), lays out, takes a tap and closes. */
@RunWith(RobolectricTestRunner.class)
public class ToolsListTest {

    /**
     * Returns the first view in child order whose content description equals label and that has a
     * click listener. A match without a listener does not stop the search into its children.
     */
    private static View tile(View view, String label) {
        // String.valueOf keeps a view with no description from throwing here.
        if (label.contentEquals(String.valueOf(view.getContentDescription())) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as tile, but it matches a clickable TextView by its shown text; the
     * explore screen's category entries are found this way.
     */
    private static View labelled(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners()
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only shown views count, so hidden controls are passed over. A clickable container wins over
     * its children because it is checked first.
     */
    private static View firstClickable(View view) {
        if (view.isShown() && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** ZAKAT's nisab choices, TASBIH's total beside its week and SLEEP_SOUNDS' timer choices each get a width. */
    @Test
    public void choicesAndTotalsAreDrawn() {
        for (String[] shown : new String[][]{{"ZAKAT", "\u25cb  By silver"}, {"TASBIH", "Today's total"},
                {"SLEEP_SOUNDS", "Timer off"}}) {
            // Each tool is opened and laid out, and the exact label is searched for. A zero width
            // would mean the text never got room to draw.
            View view = ListToolsTest.shown(ListToolsTest.laidOut(MeasuringToolsTest.open(shown[0])), shown[1]);
            assertTrue(shown[1] + " is not drawn", view.getWidth() > 0 && view.isShown());
        }
    }

    /** The tools search finds a tool by the start of a word of its name, not by a piece of its middle. */
    @Test
    public void searchFindsToolsByTheStartOfAWord() {
        ToolsActivity list = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // The search field is taken by position: the second child of the content view's first
        // child.
        ClearableField search = (ClearableField) ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        // The stopwatch tile must disappear for text found only in the middle of a word and come
        // back for text at a word's start.
        search.inputView.setText("watch");
        assertNull(tile(list.getWindow().getDecorView(), list.getString(R.string.tool_stopwatch)));
        search.inputView.setText("stop");
        assertNotNull(tile(list.getWindow().getDecorView(), list.getString(R.string.tool_stopwatch)));
    }

    @Test
    public void everyToolOpensFromTheListAndTakesATap() {
        Context context = ApplicationProvider.getApplicationContext();
        // Registers these sensor types and camera features so tools that look for them find them
        // in the test environment.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LIGHT,
                Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_PRESSURE, Sensor.TYPE_ROTATION_VECTOR}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        // One top-level list and one explore screen are built once and reused for every tool.
        // getNextStartedActivity consumes each started intent, so nothing carries over between
        // tools.
        ToolsActivity overview = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        List<String> failures = new ArrayList<>();
        for (Tool tool : Tool.values()) {
            ToolsActivity list = overview;
            // Tools outside the top-level categories are reached by tapping their category on the
            // explore screen and building the list it starts.
            if (!tool.category.isTopLevel()) {
                labelled(explore.getWindow().getDecorView(), context.getString(tool.category.labelRes))
                        .performClick();
                list = Robolectric.buildActivity(ToolsActivity.class,
                        shadowOf(explore).getNextStartedActivity()).setup().get();
                // Guards that the started list shows the category that was tapped.
                assertEquals(tool.category, list.category);
            }
            // A missing tile fails the whole test at once, since this part sits outside the try
            // block.
            View tile = tile(list.getWindow().getDecorView(), context.getString(tool.labelRes));
            assertNotNull(tool.name(), tile);
            tile.performClick();
            Intent opened = shadowOf(list).getNextStartedActivity();
            // The QR tile asks for a scan instead of opening ToolActivity, so only the request
            // flag is checked.
            if (tool == Tool.QR) {
                assertTrue(list.scanRequested);
                continue;
            }
            assertEquals(ToolActivity.class.getName(), opened.getComponent().getClassName());
            try {
                ActivityController<ToolActivity> controller =
                        Robolectric.buildActivity(ToolActivity.class, opened).setup().visible();
                ToolActivity activity = controller.get();
                assertNotNull(tool.name(), activity.panel);
                View root = activity.getWindow().getDecorView();
                // A fixed 1080 by 1920 pixel layout gives every panel a real size before the tap.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                View control = firstClickable(activity.panel);
                // A panel with no shown clickable view is still opened, laid out and closed.
                if (control != null) control.performClick();
                // Advances the main looper by 50 ms so work posted by the tap runs before
                // teardown.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // Taking each tool through pause, stop and destroy also checks that its teardown
                // does not throw.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                failures.add(tool.name() + ": " + e);
            }
        }
        // All failures are joined one per line into the message, so a single run names every
        // broken tool.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
