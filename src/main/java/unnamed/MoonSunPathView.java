/*
 * The constructor samples the sun's altitude for one location every ten minutes of a local day and
 * formats five time labels. onSizeChanged turns the samples into three Paths for the current size,
 * and onDraw paints them, then adds a dot computed live from the clock. mapAltitudeToY is the
 * shared vertical scale, so both callbacks must use the same padding for the paths and the dot to
 * line up. The day starts at midnight in the system time zone and is treated as exactly 24 hours
 * long.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Draws the sun's altitude over one day together with the horizon,
 * time labels every six hours and the sun's current position.
 */
public final class MoonSunPathView extends View {

    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint twilightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint daylightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sunDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sunHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final PrayerLocation location;
    public final long dayStartMillis;

    public final Path curvePath = new Path();
    public final Path belowHorizonPath = new Path();
    public final Path daylightPath = new Path();

    /**
     * The step is computed as 1440 / (145 - 1) with integer division, so changing this count
     * changes the spacing.
     */
    private static final int SAMPLE_COUNT = 145; // one sample every 10 minutes, both ends of the day included
    public final float[] altitudes = new float[SAMPLE_COUNT];
    public float minAltitude;
    public float maxAltitude;

    public final String[] timeLabels = new String[5]; // one label every 6 hours

    public MoonSunPathView(Context context, PrayerLocation location, LocalDate date) {
        super(context);
        this.location = location;
        this.dayStartMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(DisplayUtils.dpToPx(2.5f, context));
        curvePaint.setColor(0xFFF5A623);
        horizonPaint.setStrokeWidth(DisplayUtils.dpToPx(1f, context));
        horizonPaint.setColor(context.getColor(R.color.tg_text_secondary));
        twilightPaint.setColor(0x22F5A623);
        daylightPaint.setColor(0x55FFB74D);
        sunDotPaint.setColor(0xFFFFB300);
        sunHaloPaint.setColor(0x44FFB300);
        labelPaint.setColor(context.getColor(R.color.tg_text_secondary));
        labelPaint.setTextSize(DisplayUtils.dpToPx(11f, context));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Precompute altitude samples across the day
        minAltitude = 0f;
        // Both extremes start at 0, so the range always contains the horizon and mapAltitudeToY
        // never divides by zero.
        maxAltitude = 0f;
        for (int index = 0; index < altitudes.length; index++) {
            // Example: index 6 is 6 × 10 × 60000 ms, one hour after midnight.
            long timestamp = dayStartMillis + (index * (24L * 60L / (SAMPLE_COUNT - 1)) * 60_000L);
            altitudes[index] = (float) PrayerCalculator.calculateAltitude(
                    location.latitude, location.longitude, timestamp);
            minAltitude = Math.min(minAltitude, altitudes[index]);
            maxAltitude = Math.max(maxAltitude, altitudes[index]);
        }

        // Prebuild time labels (every 6 hours)
        for (int index = 0; index < timeLabels.length; index++) {
            // Gives minutes 0, 360, 720, 1080 and 1440; the modulo turns the last into 0, so both
            // end labels are formatted from minute 0.
            int minutesOfDay = index * 360;
            timeLabels[index] = ViewHelper.formatTime(context, minutesOfDay % 1440);
        }

        setContentDescription(context.getString(R.string.ap_moon_sun_path));
    }

    public final float mapAltitudeToY(float altitude, float topPad, float bottomPad) {
        // The scale spans at least -20 to 26 degrees, widened to the day's extremes plus 6 degrees
        // of headroom. Example: extremes -50 and 60 give floor -50, ceiling 66 and range 116, so
        // altitude 0 sits 50/116 ≈ 0.43 of the way up from bottomPad.
        float floorAlt = Math.min(-20f, minAltitude);
        float ceilAlt = Math.max(20f, maxAltitude) + 6f;
        float range = ceilAlt - floorAlt;
        float normalized = (altitude - floorAlt) / range;
        return (bottomPad - normalized * (bottomPad - topPad));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldW, int oldH) {
        // This padding must match onDraw's, since the paths built here are drawn there without
        // being rebuilt.
        float topPad = DisplayUtils.dpToPx(14f, getContext());
        float bottomPad = height - DisplayUtils.dpToPx(20f, getContext());

        float horizonY = mapAltitudeToY(0f, topPad, bottomPad);

        curvePath.reset();
        belowHorizonPath.reset();
        daylightPath.reset();

        for (int index = 0; index < altitudes.length; index++) {
            float ratio = width * index / (float) (altitudes.length - 1);
            float altitude = altitudes[index];
            float px = ratio;
            float py = mapAltitudeToY(altitude, topPad, bottomPad);

            if (index == 0) {
                curvePath.moveTo(px, py);
                belowHorizonPath.moveTo(px, horizonY);
            } else {
                curvePath.lineTo(px, py);
            }

            // Area between the horizon and the curve where the sun is above the horizon
            belowHorizonPath.lineTo(px, Math.min(py, horizonY));

            // Band where the sun is close to the horizon (between -4 and 6 degrees)
            if (altitude > -4f && altitude < 6f) {
                // Uses half the sample spacing plus 0.5 px, so neighbouring rectangles overlap and
                // leave no gaps. With width 1440 the spacing is 10 and each rectangle is 11 px
                // wide.
                float halfSegment = width / (float) (altitudes.length - 1) / 2f + 0.5f;
                daylightPath.addRect(px - halfSegment, topPad,
                        px + halfSegment, bottomPad, Path.Direction.CW);
            }
        }
        // Returns to the horizon at the right edge and closes, so the horizon bounds the filled
        // region at both ends.
        belowHorizonPath.lineTo(width, horizonY);
        belowHorizonPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float topPad = DisplayUtils.dpToPx(14f, getContext());
        float bottomPad = height - DisplayUtils.dpToPx(20f, getContext());
        float horizonY = mapAltitudeToY(0f, topPad, bottomPad);

        // Band where the sun is close to the horizon
        canvas.drawPath(daylightPath, daylightPaint);

        // Area where the sun is above the horizon
        canvas.drawPath(belowHorizonPath, twilightPaint);

        // Horizon line
        canvas.drawLine(0f, horizonY, width, horizonY, horizonPaint);

        // Sun arc
        canvas.drawPath(curvePath, curvePaint);

        // Time labels
        for (int index = 0; index < timeLabels.length; index++) {
            // Labels sit at 0, ¼, ½, ¾ and the full width. The two end labels are left- and
            // right-aligned so their text stays inside the view.
            float x = width * index / (float) (timeLabels.length - 1);
            Paint.Align alignment = index == 0
                    ? Paint.Align.LEFT
                    : index == timeLabels.length - 1
                            ? Paint.Align.RIGHT
                            : Paint.Align.CENTER;
            // The alignment is reset on every draw, so the CENTER set in the constructor does not
            // persist.
            labelPaint.setTextAlign(alignment);
            canvas.drawText(timeLabels[index], x, height - DisplayUtils.dpToPx(4f, getContext()), labelPaint);
        }

        // Current sun position
        long nowMs = System.currentTimeMillis();
        long dayLength = 24L * 60L * 60L * 1000L;
        // This is the fraction of the sampled day elapsed now; outside 0..1, on another day, no
        // dot is drawn.
        float progress = (nowMs - dayStartMillis) / (float) dayLength;
        if (progress >= 0f && progress <= 1f) {
            // Computed from the current time rather than from the samples, and the dot moves only
            // when the view is redrawn.
            float altitude = (float) PrayerCalculator.calculateAltitude(
                    location.latitude, location.longitude, nowMs);
            float px = width * progress;
            float py = mapAltitudeToY(altitude, topPad, bottomPad);

            float dotRadius = DisplayUtils.dpToPx(8f, getContext());
            // Below the horizon, both the halo and the dot are drawn fainter.
            int haloAlpha = altitude > 0f ? 0x44 : 0x22;
            sunHaloPaint.setAlpha(haloAlpha);
            sunDotPaint.setAlpha(altitude > 0f ? 0xFF : 0x88);

            canvas.drawCircle(px, py, dotRadius * 1.9f, sunHaloPaint);
            canvas.drawCircle(px, py, dotRadius, sunDotPaint);
        }
    }
}
