/*
 * Speedometer tool panel that shows GPS speed on a circular gauge, along with trip totals read
 * from the tool_speedometer preferences. onReset checks the fine-location permission, registers
 * locationListener and gnssCallback with the system LocationManager, and posts staleRunnable;
 * onRelease undoes these steps. Speeds are held in metres per second and converted only for
 * display through UNIT_FACTORS, with unitIndex choosing the unit, the label and the gauge scale. A
 * fix counts as live for four seconds after lastFixTime: updateStats uses that window to draw the
 * reading, and updateSpeedVisibility uses it to blank the reading.
 */
package unnamed;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

public final class SpeedometerView extends ToolPanel {
   /**
    * Unit labels, indexed by unitIndex in step with UNIT_FACTORS and MAX_SPEEDS: 0 is km/h, 1 is
    * mph, 2 is m/s.
    */
   public static final String[] UNITS = new String[]{"km/h", "mph", "m/s"};
   /**
    * Multipliers from metres per second to each unit; 10 m/s becomes 36 km/h, about 22.4 mph, or
    * stays 10 m/s.
    */
   public static final double[] UNIT_FACTORS = new double[]{3.6, 2.2369362920544, 1.0};
   /**
    * Gauge full-scale value for each unit, already expressed in that unit.
    */
   public static final float[] MAX_SPEEDS = new float[]{200.0F, 120.0F, 50.0F};
   public LocationManager locationManager;
   /**
    * Set only after both location updates and the satellite status callback are registered;
    * onRelease unregisters them only while it is true.
    */
   public boolean tracking;
   public Location lastLocation;
   /**
    * SystemClock.elapsedRealtime of the latest fix in milliseconds, where 0 means no fix since
    * tracking last started; drives the four-second staleness test.
    */
   public long lastFixTime;
   /**
    * Latest speed in metres per second, converted to the display unit through UNIT_FACTORS.
    */
   public float lastSpeed;
   public final Handler handler;
   public final SpeedLocationListener locationListener;
   public final SatelliteStatusCallback gnssCallback;
   /**
    * Posted on the main handler when tracking starts and removed first thing in onRelease.
    */
   public final TaskRunnable2 staleRunnable;
   /**
    * Holds the unit choice and the trip totals that updateStats reads: distance in metres, time in
    * milliseconds and max speed in metres per second.
    */
   public final SharedPreferences prefs;
   /**
    * Index into the three unit arrays, so it has to stay within 0 to 2.
    */
   public int unitIndex;
   /**
    * Overlay shown in place of rootView while fine location is not granted.
    */
   public final PermissionTool permissionView;
   public final CircularGaugeView gaugeView;
   public final TextView speedText;
   public final TextView unitText;
   public final TextView waitingText;
   public final LinearLayout gpsOffLayout;
   public final TextView accuracyText;
   public final TextView satellitesText;
   public final TextView distanceText;
   public final TextView maxText;
   public final TextView averageText;
   public final TextView timeText;
   /**
    * Scroll view or two-column container holding everything except the permission overlay; hidden
    * while permission is missing.
    */
   public final ViewGroup rootView;

   public SpeedometerView(ToolActivity activity) {
      super(activity);
      this.handler = new Handler(Looper.getMainLooper());
      this.locationListener = new SpeedLocationListener(this);
      this.gnssCallback = new SatelliteStatusCallback(this);
      this.staleRunnable = new TaskRunnable2(this, (byte) 4);
      this.prefs = activity.getSharedPreferences("tool_speedometer", 0);
      // Read with bounds 0 and 2 and default 0 passed to getClampedInt, because the value indexes
      // UNITS, UNIT_FACTORS and MAX_SPEEDS.
      this.unitIndex = HashUtils.getClampedInt(this.prefs, "unit", 0, 2, 0);
      this.permissionView = new PermissionTool(activity, "android.permission.ACCESS_FINE_LOCATION",
            com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_why, 7106);
      LinearLayout gaugeColumn = new LinearLayout(activity);
      gaugeColumn.setOrientation(1);
      gaugeColumn.setGravity(1);
      // The gauge and the speed text column both fill this frame, so the digits sit centred over
      // the dial.
      ViewGroup gaugeFrame = new FrameLayout(activity);
      this.gaugeView = new CircularGaugeView(activity);
      gaugeFrame.addView(this.gaugeView, new FrameLayout.LayoutParams(-1, -1));
      LinearLayout speedColumn = new LinearLayout(activity);
      speedColumn.setOrientation(1);
      speedColumn.setGravity(17);
      this.speedText = ViewFactory2.createText(activity, 64.0F,
            com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_primary, true);
      // Tabular digits keep the text width steady as the speed changes.
      this.speedText.setFontFeatureSettings("tnum");
      this.speedText.setGravity(17);
      this.unitText = ViewFactory2.createText(activity, 16.0F,
            com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_secondary, false);
      this.unitText.setGravity(17);
      this.waitingText = ViewFactory2.createText(activity, 15.0F,
            com.al.mansi.studio.winx2.launcher.two.R.color.tg_tool_warn, true);
      this.waitingText.setGravity(17);
      this.waitingText.setText(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_waiting);
      speedColumn.addView(this.speedText);
      speedColumn.addView(this.unitText);
      speedColumn.addView(this.waitingText);
      gaugeFrame.addView(speedColumn, new FrameLayout.LayoutParams(-1, -1));
      // Gauge frame is 210 dp tall in landscape and 260 dp otherwise.
      int gaugeHeight = this.dpToPx(DisplayUtils.isLandscape(activity) ? 210.0F : 260.0F);
      gaugeColumn.addView(gaugeFrame, new LinearLayout.LayoutParams(-1, gaugeHeight));
      // Picking a unit saves it at once, then redraws the trip stats and the speed display in the
      // new unit.
      gaugeColumn.addView(new TabStrip(activity, UNITS, this.unitIndex,
            index -> { this.unitIndex = index; this.prefs.edit().putInt("unit", index).apply(); this.updateStats(); this.updateSpeedVisibility(); }));
      this.gpsOffLayout = ViewFactory2.createSection(activity);
      this.gpsOffLayout.setGravity(1);
      TextView gpsOffText = ViewFactory2.createText(activity, 15.0F,
            com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_primary, false);
      gpsOffText.setText(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_gps_off);
      gpsOffText.setGravity(17);
      gpsOffText.setPadding(0, this.dpToPx(8.0F), 0, this.dpToPx(8.0F));
      this.gpsOffLayout.addView(gpsOffText);
      this.gpsOffLayout.addView(ViewFactory2.createButton(activity,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_open_location),
            new SpeedometerClick(this, (byte) 0)));
      // Starts hidden (GONE) until updateGpsState finds no manager or the GPS provider switched
      // off.
      this.gpsOffLayout.setVisibility(8);
      gaugeColumn.addView(this.gpsOffLayout);
      LinearLayout statsColumn = new LinearLayout(activity);
      statsColumn.setOrientation(1);
      LinearLayout signalSection = ViewFactory2.createSection(activity);
      this.accuracyText = ViewFactory2.addStatLabel(signalSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_accuracy));
      this.satellitesText = ViewFactory2.addStatLabel(signalSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_satellites));
      statsColumn.addView(signalSection);
      statsColumn.addView(ViewFactory2.createHeader(activity,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_trip)));
      LinearLayout tripSection = ViewFactory2.createSection(activity);
      this.distanceText = ViewFactory2.addStatLabel(tripSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_distance));
      this.maxText = ViewFactory2.addStatLabel(tripSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_max));
      this.averageText = ViewFactory2.addStatLabel(tripSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_average));
      this.timeText = ViewFactory2.addStatLabel(tripSection,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_time));
      statsColumn.addView(tripSection);
      LinearLayout resetRow = new LinearLayout(activity);
      resetRow.setGravity(17);
      resetRow.setPadding(0, this.dpToPx(6.0F), 0, this.dpToPx(6.0F));
      resetRow.addView(ViewFactory2.createButton(activity,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_reset),
            new SpeedometerClick(this, (byte) 1)));
      statsColumn.addView(resetRow);
      statsColumn.addView(ViewFactory2.createNote(activity,
            activity.getString(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_note)));
      // Landscape splits the width evenly between two independently scrolling columns (width 0,
      // weight 1 each); portrait stacks gauge and stats in one scroll view.
      if (DisplayUtils.isLandscape(activity)) {
         LinearLayout columns = new LinearLayout(activity);
         columns.setPadding(this.dpToPx(16.0F), this.dpToPx(4.0F), this.dpToPx(16.0F), this.dpToPx(8.0F));
         ScrollView gaugeScroll = new ScrollView(activity);
         gaugeColumn.setPadding(0, 0, this.dpToPx(16.0F), this.dpToPx(8.0F));
         gaugeScroll.addView(gaugeColumn);
         columns.addView(gaugeScroll, new LinearLayout.LayoutParams(0, -1, 1.0F));
         ScrollView statsScroll = new ScrollView(activity);
         statsScroll.addView(statsColumn);
         columns.addView(statsScroll, new LinearLayout.LayoutParams(0, -1, 1.0F));
         this.rootView = columns;
      } else {
         ScrollView scroll = new ScrollView(activity);
         LinearLayout content = LayoutFactory.linearLayout(activity, 1);
         content.setPadding(this.dpToPx(16.0F), this.dpToPx(8.0F), this.dpToPx(16.0F), this.dpToPx(24.0F));
         content.addView(gaugeColumn);
         content.addView(statsColumn);
         scroll.addView(content);
         this.rootView = scroll;
      }

      this.addView(this.rootView);
      // Added after rootView so the permission overlay draws on top of it and covers the whole
      // panel.
      this.addView(this.permissionView, new FrameLayout.LayoutParams(-1, -1));
      // Dash placeholders for the signal stats before any reading is shown.
      this.satellitesText.setText("\u2013");
      this.accuracyText.setText("\u2013");
      // Shows the saved trip totals straight away, before any fix arrives.
      this.updateStats();
   }

   @Override
   public final void onRelease() {
      // Removed first so that no pending stale check runs after release.
      this.handler.removeCallbacks(this.staleRunnable);
      // Unregistering depends on tracking, which onReset sets only after both registrations
      // succeed.
      if (this.tracking) {
         LocationManager manager = this.locationManager;
         if (manager != null) {
            manager.removeUpdates(this.locationListener);
            manager.unregisterGnssStatusCallback(this.gnssCallback);
         }
      }

      this.tracking = false;
      // Lets the screen turn off again once updates stop.
      this.setKeepScreenOn(false);
   }

   @Override
   public final void onReset() {
      // A check result of 0 means the permission is granted.
      boolean granted = ReceiverCompat.checkPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0;
      PermissionTool permission = this.permissionView;
      // The overlay and the main content are shown alternately: 8 hides a view and 0 shows it.
      permission.setVisibility(granted ? 8 : 0);
      this.rootView.setVisibility(granted ? 0 : 8);
      permission.refresh();
      if (!granted) {
         return;
      }

      LocationManager manager = (LocationManager) this.getContext().getSystemService("location");
      this.locationManager = manager;
      // Without a manager or a GPS provider, control falls through to the no-GPS message at the
      // end and tracking stays off.
      if (manager != null && manager.getProvider("gps") != null) {
         try {
            // One update per second with no minimum distance, delivered on the main looper so the
            // listener runs on the UI thread.
            this.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, this.locationListener, Looper.getMainLooper());
         } catch (SecurityException | IllegalArgumentException e) {
            // A refused or invalid request leaves tracking off and shows the no-GPS message in the
            // waiting text.
            this.waitingText.setText(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_no_gps);
            return;
         }

         try {
            // API level 30 and above register with an executor; older levels use the Handler
            // overload.
            if (Build.VERSION.SDK_INT >= 30) {
               this.locationManager.registerGnssStatusCallback(ReceiverCompat.mainExecutor(this.getContext()), this.gnssCallback);
            } else {
               this.locationManager.registerGnssStatusCallback(this.gnssCallback, this.handler);
            }

            this.tracking = true;
         } catch (SecurityException | IllegalArgumentException e) {
            this.waitingText.setText(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_no_gps);
            return;
         }

         // Clears any previous fix so the display starts as stale until a new fix comes in.
         this.lastLocation = null;
         this.lastFixTime = 0L;
         this.lastSpeed = 0.0F;
         // Runs the stale runnable right away on the main handler.
         this.handler.post(this.staleRunnable);
         this.updateGpsState();
         // Keeps the screen on while tracking; onRelease turns this off again.
         this.setKeepScreenOn(true);
         return;
      }

      this.waitingText.setText(com.al.mansi.studio.winx2.launcher.two.R.string.tl_speedometer_no_gps);
   }

   /**
    * Converts metres per second to the chosen unit and rounds for display: one decimal for m/s,
    * none for the others, using the default locale's separator. For 12.5 m/s, unit 0 gives "45",
    * unit 1 gives "28" (from 27.96) and unit 2 gives "12.5".
    */
   public final String formatSpeed(double speed) {
      Locale locale = Locale.getDefault();
      int unit = this.unitIndex;
      return String.format(locale, unit == 2 ? "%.1f" : "%.0f", Double.valueOf(speed * UNIT_FACTORS[unit]));
   }

   /**
    * Refreshes the unit label, the live reading when the fix is fresh, and the four trip rows from
    * preferences.
    */
   public final void updateStats() {
      this.unitText.setText(UNITS[this.unitIndex]);
      // A fix is drawn only when one exists and is at most 4000 ms old; otherwise the speed
      // display is left as updateSpeedVisibility last set it.
      if (this.lastFixTime != 0L && SystemClock.elapsedRealtime() - this.lastFixTime <= 4000L) {
         this.speedText.setText(this.formatSpeed(this.lastSpeed));
         int unit = this.unitIndex;
         float speed = (float) (this.lastSpeed * UNIT_FACTORS[unit]);
         CircularGaugeView gauge = this.gaugeView;
         gauge.speed = speed;
         // The gauge value and its full scale are both in the display unit.
         gauge.maxSpeed = MAX_SPEEDS[unit];
         gauge.live = true;
         gauge.invalidate();
      }

      SharedPreferences preferences = this.prefs;
      float distance = preferences.getFloat("distance", 0.0F);
      long time = preferences.getLong("time", 0L);
      String distanceLabel;
      // Only mph shows miles; km/h and m/s both show kilometres. For example, 5000 m reads as 5.00
      // km or 3.11 mi.
      if (this.unitIndex == 1) {
         distanceLabel = String.format(Locale.getDefault(), "%.2f mi", Double.valueOf(distance / 1609.344));
      } else {
         distanceLabel = String.format(Locale.getDefault(), "%.2f km", Float.valueOf(distance / 1000.0F));
      }

      this.distanceText.setText(distanceLabel);
      this.maxText.setText(this.formatSpeed(preferences.getFloat("max", 0.0F)) + " " + UNITS[this.unitIndex]);
      String averageLabel;
      // The average is distance over elapsed seconds in m/s, then converted; 5000 m over 600000 ms
      // is 8.33 m/s, shown as 30 km/h. With no time recorded, a dash is shown instead of dividing
      // by zero.
      if (time > 0L) {
         averageLabel = this.formatSpeed(distance / (time / 1000.0)) + " " + UNITS[this.unitIndex];
      } else {
         averageLabel = "\u2013";
      }

      this.averageText.setText(averageLabel);
      // Elapsed time is shown as hours:minutes:seconds; 3725000 ms gives 1:02:05.
      long seconds = time / 1000L;
      String elapsed = String.format(Locale.getDefault(), "%d:%02d:%02d",
            seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
      this.timeText.setText(elapsed);
   }

   public final void updateGpsState() {
      LocationManager manager = this.locationManager;
      // The GPS-off notice shows when there is no manager or the GPS provider is disabled; the
      // speed display is refreshed afterwards.
      this.gpsOffLayout.setVisibility(manager != null && manager.isProviderEnabled("gps") ? 8 : 0);
      this.updateSpeedVisibility();
   }

   public final void updateSpeedVisibility() {
      // A fix older than four seconds counts as no reading.
      boolean stale = this.lastFixTime == 0L || SystemClock.elapsedRealtime() - this.lastFixTime > 4000L;
      this.waitingText.setVisibility(stale ? 0 : 8);
      if (stale) {
         // Resets the stored speed and blanks the reading, and the gauge drops to zero in its
         // not-live state at the current unit's scale.
         this.lastSpeed = 0.0F;
         this.speedText.setText("\u2013");
         CircularGaugeView gauge = this.gaugeView;
         gauge.speed = 0.0F;
         gauge.maxSpeed = MAX_SPEEDS[this.unitIndex];
         gauge.live = false;
         gauge.invalidate();
      }
   }
}
