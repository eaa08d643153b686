/*
 * Opens each measuring tool through ToolActivity with its name in the tool extra, casts the panel
 * to that tool's class, and drives it with shadow sensors, touches, clicks and camera state.
 * Several tests open a tool twice. Each open builds a fresh activity, so what the second panel
 * shows has to come from stored settings, not from the first panel. Sensors and the camera
 * permission have to be set before the open that should see them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calroro.computerlauncher2.tools.ToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The measuring tools, opened from ToolActivity as the tools list opens them. */
@RunWith(RobolectricTestRunner.class)
public class MeasuringToolsTest {

    /**
     * Runs create, start and resume before returning, so the panel exists and is shown.
     */
    static ToolActivity open(String tool) {
        Context context = ApplicationProvider.getApplicationContext();
        return Robolectric.buildActivity(ToolActivity.class,
                new Intent(context, ToolActivity.class).putExtra("tool", tool)).setup().get();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * partial matches and other views do not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Registers a shadow sensor of the given type with the app's sensor manager and returns it, so
     * events can be addressed to it.
     */
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        SensorManager manager = (SensorManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(sensor);
        return sensor;
    }

    /**
     * Builds an event for the sensor carrying the given values, with no timestamp set.
     */
    private static SensorEvent event(Sensor sensor, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build();
    }

    @Test
    public void deviceToolShowsThePhone() {
        BasicPanel panel = (BasicPanel) open("DEVICE").panel;
        // The device panel must show the model name and the SDK level as separate exact texts.
        assertTrue(shows(panel, Build.MODEL));
        assertTrue(shows(panel, String.valueOf(Build.VERSION.SDK_INT)));
    }

    @Test
    public void levelReadsTiltAndKeepsItsCalibration() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        FractionPanel level = (FractionPanel) open("LEVEL").panel;
        double tilt = Math.toRadians(10);
        // A 10° forward tilt: gravity 9.81 splits into y = 9.81·sin 10° ≈ 1.70 and z = 9.81·cos
        // 10° ≈ 9.66, with nothing on x, so pitch reads 10 and roll 0.
        SensorEvent tilted = event(accelerometer, 0f, (float) (9.81 * Math.sin(tilt)), (float) (9.81 * Math.cos(tilt)));
        level.onSensorChanged(tilted);
        assertEquals(10f, level.pitch, 0.01f);
        assertEquals(0f, level.roll, 0.01f);
        assertEquals(level.getContext().getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_level_tilted),
                level.stateText.getText().toString());

        // Calibrating makes the current tilt zero. A newly opened level reads the same event as 0
        // and counts as level, and resetting brings back the raw 10.
        level.calibrate();
        FractionPanel reopened = (FractionPanel) open("LEVEL").panel;
        reopened.onSensorChanged(tilted);
        assertEquals(0f, reopened.pitch, 0.01f);
        assertTrue(FractionPanel.isLevel(reopened.pitch, reopened.roll));
        reopened.resetCalibration();
        assertEquals(10f, reopened.pitch, 0.01f);
    }

    @Test
    public void compassPointsTheWayThePhoneFaces() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        LoanPanel compass = (LoanPanel) open("COMPASS").panel;
        // Turned 90° clockwise from north about the vertical axis: facing east.
        float half = (float) Math.toRadians(-45);
        // Values are x, y, z and w of a unit quaternion. A half angle of -45° about z gives z =
        // sin(-45°) ≈ -0.707 and w ≈ 0.707, a 90° turn. It reads as heading 90 within half a
        // degree and is shown with the east letter.
        compass.onSensorChanged(event(rotation, 0f, 0f, (float) Math.sin(half), (float) Math.cos(half)));
        assertEquals(90f, compass.heading(), 0.5f);
        assertEquals("90\u00b0 E", compass.headingText.getText().toString());
    }

    @Test
    public void rulerMeasuresWhereItIsTouchedAndKeepsIt() {
        ChartPanel ruler = (ChartPanel) open("RULER").panel;
        // Lays out 600 by 2000 px so the touch point lies inside the view.
        ruler.layout(0, 0, 600, 2000);
        // Touching at y = 80 mm in pixels measures 8.0 cm; 80 / 25.4 = 3.149..., shown as 3.15 in.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 80 * ruler.pixelsPerMm, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 80 * ruler.pixelsPerMm, 0));
        assertEquals("8.0 cm \u00b7 3.15 in", ruler.legend.getText().toString());
        // A second open shows the same legend, so the measurement was stored.
        assertEquals("8.0 cm \u00b7 3.15 in", ((ChartPanel) open("RULER").panel).legend.getText().toString());
    }

    @Test
    public void barometerShowsPressureInTheChosenUnit() {
        Sensor pressure = addSensor(Sensor.TYPE_PRESSURE);
        ListPanel barometer = (ListPanel) open("BAROMETER").panel;
        // 1013.25 shows with one decimal as 1013.3 hPa. After 1000, the minimum is 1000.0 and the
        // maximum stays 1013.3.
        barometer.onSensorChanged(event(pressure, 1013.25f));
        assertEquals("1013.3 hPa", barometer.pressureText.getText().toString());
        barometer.onSensorChanged(event(pressure, 1000f));
        assertEquals("1000.0 hPa", barometer.minText.getText().toString());
        assertEquals("1013.3 hPa", barometer.maxText.getText().toString());
        // Unit 1 is kept across opens: the reopened panel shows 1013.25 hPa as 29.92 inHg, since
        // one inHg is about 33.86 hPa.
        barometer.setUnit(1);
        ListPanel reopened = (ListPanel) open("BAROMETER").panel;
        reopened.onSensorChanged(event(pressure, 1013.25f));
        assertEquals("29.92 inHg", reopened.pressureText.getText().toString());
    }

    @Test
    public void mirrorAsksForTheCameraThenZoomsAndLights() {
        DisplaySettings mirror = (DisplaySettings) open("MIRROR").panel;
        // Without the camera permission the permission view shows; after it is granted, a new open
        // shows the content instead.
        assertEquals(View.VISIBLE, mirror.permissionView.getVisibility());
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        mirror = (DisplaySettings) open("MIRROR").panel;
        assertEquals(View.VISIBLE, mirror.content.getVisibility());
        // The light button turns bright on and gives the ring a top padding.
        mirror.lightButton.performClick();
        assertTrue(mirror.bright);
        assertTrue(mirror.ring.getPaddingTop() > 0);
        // A user change of the zoom bar to 500 goes through SeekBarHandler, and the reopened
        // mirror keeps bright on and zoom 2.
        new SeekBarHandler(mirror, (byte) 2).onProgressChanged(mirror.zoomBar, 500, true);
        DisplaySettings reopened = (DisplaySettings) open("MIRROR").panel;
        assertTrue(reopened.bright);
        assertEquals(2f, reopened.focusController.zoom, 0.01f);
        reopened.freezeButton.performClick();
        assertTrue(reopened.focusController.torchEnabled);
    }

    @Test
    public void magnifierFreezesAndZooms() {
        // The permission is granted before the only open of the magnifier.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ConverterPanel magnifier = (ConverterPanel) open("MAGNIFIER").panel;
        magnifier.freezeButton.performClick();
        assertTrue(magnifier.camera.frozen);
        // setZoom shows the factor with one decimal and the multiplication sign.
        magnifier.setZoom(5f);
        assertEquals("5.0\u00d7", magnifier.zoomText.getText().toString());
    }

    @Test
    public void torchStrobeFlashesFasterThanTheSosSteps() {
        // A back camera with id 0 that reports a flash unit is added before the torch tool opens.
        CameraManager cameras = (CameraManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        TorchToolView torch = (TorchToolView) open("TORCH").panel;
        // Picks the third mode and switches the torch on. The first idle runs the queued step and
        // lights the torch, and after 80 ms of looper time it is off again.
        torch.modeViews[2].performClick();
        torch.torchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
