/*
 * Unrelated static helpers whose only shared state is the cached loaders and their data helpers.
 * Four synchronized getters lazily build an ImageLoader through PicassoBuilder around a fetcher or
 * renderer; later calls only swap that helper's maps or list. applyPathCommands replays a List of
 * path nodes into painter2.a and hands arc nodes to appendArc for conversion into cubics.
 * alignPolygons pairs source features with target features in cyclic order, scored by
 * centroidDistanceSq. The rest validate code text, post a runnable at the next local hour, write
 * bits into a boolean array and log on an executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public abstract class PathUtils {

    /**
     * Each loader is built on its first request and then reused. The getters are synchronized on
     * the class, so each loader is built at most once.
     */
    public static ImageLoader appIconInstance;
    public static ImageLoader activityLoader;
    public static ImageLoader mapLoader;
    public static ImageLoader recentAppsInstance;
    public static ImageLoader spareLoader;

    /**
     * The fetchers and renderers plugged into the loaders are kept so later getter calls can swap
     * their data without rebuilding a loader.
     */
    public static AppIconFetcher fetcher1;
    public static AppIconFetcher fetcher2;

    public static IconRenderer drawable1;
    public static IconRenderer drawable2;

    /** The music widget's album art loader, built once. */
    public static PicassoWarmup imageLoader;

    /** EAN-13 left-hand odd-parity digit patterns, 7 bits each. */
    public static final int[] EMPTY_INTS_A = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
    /**
     * EAN-13 parity of the six left digits for each first digit: bit 5 is the first left digit, and
     * a set bit takes the even-parity pattern.
     */
    public static final int[] EMPTY_INTS_B = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    public static final int[] EMPTY_INTS = {};
    public static final int[] EMPTY_INTS_2 = {};
    public static final SharedMarker SHARED_INSTANCE = new SharedMarker((byte) 19);

    /**
     * The first call builds the loader around a new AppIconFetcher with byte flag 0. Every later
     * call ignores context and only replaces the fetcher's two maps, so the newest maps apply to
     * later loads.
     */
    public static synchronized ImageLoader getSingletonForContext(Context context, HashMap userManagers, HashMap appDetails) {
        if (appIconInstance == null) {

            // The application context is used so the static loader does not hold on to a passed
            // activity or view context.
            Context appContext = context.getApplicationContext();
            PicassoBuilder builder = new PicassoBuilder(appContext, (byte) 3);

            fetcher1 = new AppIconFetcher(appContext, userManagers, appDetails, (byte) 0);
            builder.b(fetcher1);
            appIconInstance = builder.c();
        } else {
            fetcher1.userManagers = userManagers;
            fetcher1.appDetails = appDetails;
        }

        return appIconInstance;
    }

    /**
     * Same pattern as getSingletonForContext, but with its own loader and a fetcher built with
     * byte flag 1, so the two loaders never share a fetcher.
     */
    public static synchronized ImageLoader getSingletonForActivity(BaseActivity baseActivity, HashMap userManagers, HashMap appDetails) {
        if (activityLoader == null) {

            Context applicationContext = baseActivity.getApplicationContext();
            PicassoBuilder builder = new PicassoBuilder(applicationContext, (byte) 3);

            fetcher2 = new AppIconFetcher(applicationContext, userManagers, appDetails, (byte) 1);
            builder.b(fetcher2);
            activityLoader = builder.c();
        } else {
            fetcher2.userManagers = userManagers;
            fetcher2.appDetails = appDetails;
        }

        return activityLoader;
    }


    /**
     * Builds, or refreshes, the loader backed by an IconRenderer over a list. Later calls point
     * source at the new list and userHandles at the new map.
     */
    public static synchronized ImageLoader getSingletonWithList(Context context, List list, HashMap userHandles) {
        if (recentAppsInstance == null) {
            Context appContext = context.getApplicationContext();
            PicassoBuilder builder = new PicassoBuilder(appContext, (byte) 3);

            drawable2 = new IconRenderer(appContext, list, userHandles);
            builder.b(drawable2);
            recentAppsInstance = builder.c();
        } else {
            drawable2.source = list;
            drawable2.userHandles = userHandles;
        }

        return recentAppsInstance;
    }

    /**
     * Map-backed counterpart of getSingletonWithList with its own renderer. On later calls
     * userManagers goes into userHandles and source into source.
     */
    public static synchronized ImageLoader getSingletonWithMap(Context context, HashMap userManagers, Map source) {
        if (mapLoader == null) {
            Context appContext = context.getApplicationContext();
            PicassoBuilder builder = new PicassoBuilder(appContext, (byte) 3);

            drawable1 = new IconRenderer(appContext, userManagers, source);
            builder.b(drawable1);
            mapLoader = builder.c();
        } else {
            drawable1.userHandles = userManagers;
            drawable1.source = source;
        }

        return mapLoader;
    }


    /**
     * Strips spaces, checks the input against a pattern, and computes a check digit from the first
     * 12 digits. It returns the 13-digit string when the input's length is not 13, or is 13 and
     * its last digit matches; otherwise it returns null.
     */
    public static String appendEanCheckDigit(String str) {
        String digits = str.replace(" ", "");
        if (!digits.matches("")) {
            return null;
        }
        int sum = 0;
        // Digits at even indexes weigh 1 and odd indexes weigh 3. For example,
        // 4,0,0,6,3,8,1,3,3,3,1,0 sums to 4+0+0+18+3+24+1+9+3+9+1+0 = 72.
        for (int index = 0; index < 12; index++) {
            sum += (digits.charAt(index) - '0') * (index % 2 == 0 ? 1 : 3);
        }
        // The check digit tops the sum up to a multiple of 10: 72 gives (10 - 2) % 10 = 8, stored
        // as '8'. The outer % 10 turns a sum ending in 0 into '0' instead of 10.
        char checkDigit = (char) (((10 - (sum % 10)) % 10) + 48);
        // Any length other than 13 is treated as lacking a check digit, and the first 12 digits
        // get one appended. With 13 digits, a mismatching last digit gives null.
        if (digits.length() != 13 || digits.charAt(12) == checkDigit) {
            return new StringBuilder(digits.substring(0, 12)).append(checkDigit).toString();
        }
        return null;
    }

    /**
     * Empty text is rejected for every format. Each format then applies its own rule: the
     * check-digit test, a printable-ASCII length test, or a trial encode.
     */
    public static boolean isValidCode(String text, String format) {
        if (text.isEmpty()) {
            return false;
        }
        if ("".equals(format)) {
            return appendEanCheckDigit(text) != null;
        } else if ("".equals(format)) {
            // Every character must lie between space and tilde in ASCII, and the text may hold at
            // most 80 characters.
            for (int index = 0; index < text.length(); index++) {
                char charAt = text.charAt(index);
                if (charAt < ' ' || charAt > '~') {
                    return false;
                }
            }
            return text.length() <= 80;
        } else {
            // Text counts as valid when PrayerSettings.h(1, text) finishes without
            // WriterException; its result is discarded and other exceptions propagate.
            try {
                PrayerSettings.h(1, text);
                return true;
            } catch (WriterException unused) {
                return false;
            }
        }
    }

    // Approximates an elliptical arc with cubic Bezier segments.
    public static final void appendArc(Painter2 painter2, double currentPointX, double currentPointY, double x1, double y1, double angle, double angle2, double angle3, boolean large, boolean sweep) {
        boolean largeArc = large;
        boolean sweepArc = sweep;
        // angle3 is treated as a rotation in degrees, while angle and angle2 scale the x and y
        // axes, acting as the ellipse radii.
        double radians = angle3 / 180.0d * Math.PI;
        double cosAngle = Math.cos(radians);
        double sinAngle = Math.sin(radians);

        // Both endpoints are rotated by -angle3 and divided by the radii. This turns the ellipse
        // into a unit circle, so the center can be found with circle geometry.
        double transformedStartX = (cosAngle * currentPointX + sinAngle * currentPointY) / angle;
        double transformedStartY = (cosAngle * currentPointY - sinAngle * currentPointX) / angle2;

        double currentPointXTransformed = (cosAngle * x1 + sinAngle * y1) / angle;
        double currentPointYTransformed = (cosAngle * y1 - sinAngle * x1) / angle2;

        double xMid = transformedStartX - currentPointXTransformed;
        double yMid = transformedStartY - currentPointYTransformed;

        double midPointX = (transformedStartX + currentPointXTransformed) / 2.0d;
        double midPointY = (transformedStartY + currentPointYTransformed) / 2.0d;

        // Squared chord length in unit-circle space. Zero means the start and end coincide, and
        // then nothing is drawn.
        double distanceSquared = (yMid * yMid) + (xMid * xMid);

        if (distanceSquared != 0.0d) {
            // On a unit circle, the center lies sqrt(1/d² - 1/4) chord-lengths from the midpoint,
            // along the perpendicular. A negative value means the chord is longer than the
            // diameter 2.
            double radicand = (1.0d / distanceSquared) - 0.25d;

            if (radicand < 0.0d) {
                // Radii too small for the chord are scaled up and the arc is retried. A chord of 3
                // gives a scale of about 1.5000075, leaving the new chord just under 2, so the
                // next radicand is barely positive.
                double scale = (float) (Math.sqrt(distanceSquared) / 1.99999d);
                appendArc(painter2, currentPointX, currentPointY, x1, y1, angle * scale, angle2 * scale, angle3, large, sweep);
                return;
            }

            double scaleFactor = Math.sqrt(radicand);
            double offsetX = xMid * scaleFactor;
            double offsetY = yMid * scaleFactor;

            // Two circles fit the chord. When the large-arc and sweep flags are equal, the center
            // on one side of the chord is taken; otherwise, the one on the other side.
            double centerX = largeArc == sweepArc ? midPointX - offsetY : midPointX + offsetY;
            double centerY = largeArc == sweepArc ? midPointY + offsetX : midPointY - offsetX;

            double startAngle = Math.atan2(transformedStartY - centerY, transformedStartX - centerX);
            double endAngle = Math.atan2(currentPointYTransformed - centerY, currentPointXTransformed - centerX);
            double sweepAngle = endAngle - startAngle;

            // The raw atan2 difference lies in (-2π, 2π). If its sign disagrees with the sweep
            // flag, a full turn is added or removed so the arc runs in the requested direction.
            if (sweepArc != (sweepAngle >= 0.0d)) {
                if (sweepAngle > 0.0d) {
                    sweepAngle -= 2.0d * Math.PI;
                } else {
                    sweepAngle += 2.0d * Math.PI;
                }
            }

            // The unit-circle center is scaled back by the radii and rotated by angle3 into the
            // caller's coordinates.
            double scaledCenterX = centerX * angle;
            double scaledCenterY = centerY * angle2;
            double finalCenterX = scaledCenterX * cosAngle - scaledCenterY * sinAngle;
            double finalCenterY = scaledCenterX * sinAngle + scaledCenterY * cosAngle;

            // Each cubic spans at most π/4. A sweep of 3π/2 gives ceil(6) = 6 segments, and a zero
            // sweep gives none.
            int segmentCount = (int) Math.ceil(Math.abs((sweepAngle * 4.0d) / Math.PI));
            double cosAngleRad = Math.cos(radians);
            double sinAngleRad = Math.sin(radians);

            double cosStartAngle = Math.cos(startAngle);
            double sinStartAngle = Math.sin(startAngle);

            // Derivative of the ellipse point at the start angle. It sets the direction of the
            // first control point and is carried forward as the previous tangent.
            double initialX1 = (-angle) * cosAngleRad * sinStartAngle - angle2 * sinAngleRad * cosStartAngle;
            double initialY1 = angle2 * cosAngleRad * cosStartAngle + (-angle) * sinAngleRad * sinStartAngle;

            double segmentAngle = sweepAngle / segmentCount;
            double currentAngle = startAngle;
            double currentX = currentPointX;
            double currentY = currentPointY;

            for (int i = 0; i < segmentCount; i++) {
                double nextAngle = currentAngle + segmentAngle;
                double cosNextAngle = Math.cos(nextAngle);
                double sinNextAngle = Math.sin(nextAngle);

                double nextPointX = finalCenterX + (angle * cosAngleRad * cosNextAngle) - (angle2 * sinAngleRad * sinNextAngle);
                double nextPointY = finalCenterY + (angle * sinAngleRad * cosNextAngle) + (angle2 * cosAngleRad * sinNextAngle);

                double nextDeltaX = (-angle) * cosAngleRad * sinNextAngle - angle2 * sinAngleRad * cosNextAngle;
                double nextDeltaY = (-angle) * sinAngleRad * sinNextAngle + angle2 * cosAngleRad * cosNextAngle;

                double deltaAngle = nextAngle - currentAngle;
                double tanHalfDelta = Math.tan(deltaAngle / 2.0d);
                double sinDeltaAngle = Math.sin(deltaAngle);
                // Tangent length for one cubic over deltaAngle: sin(Δ)·(√(4+3·tan²(Δ/2))−1)/3. For
                // Δ = π/4 this is about 0.265, and it scales both tangents to place the inner
                // control points.
                double controlLength = (Math.sqrt(4.0d + 3.0d * tanHalfDelta * tanHalfDelta) - 1.0d) * sinDeltaAngle / 3.0d;

                float controlPoint1X = (float) (currentX + controlLength * initialX1);
                float controlPoint1Y = (float) (currentY + controlLength * initialY1);
                float controlPoint2X = (float) (nextPointX - controlLength * nextDeltaX);
                float controlPoint2Y = (float) (nextPointY - controlLength * nextDeltaY);

                // The first cubic starts from (currentPointX, currentPointY) without a moveTo, so
                // painter2.a must already be at that point for the curve to join up.
                painter2.a.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, (float) nextPointX, (float) nextPointY);

                currentX = nextPointX;
                currentY = nextPointY;
                currentAngle = nextAngle;
                initialX1 = nextDeltaX;
                initialY1 = nextDeltaY;
            }
        }
    }


    // Schedules the runnable five seconds after the next full hour in local time.
    public static void postAtNextHour(View v, Runnable r) {
        // Removing r first keeps repeated calls from stacking several pending posts of the same
        // runnable on v.
        v.removeCallbacks(r);

        long now = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();

        // getOffset(now) includes any daylight saving in effect at that instant. Working in local
        // time also keeps half-hour zones aligned to their own hour marks.
        long offset = tz.getOffset(now);
        long localTime = now + offset;

        long hourMillis = 60 * 60 * 1000L;

        long timeInHourMillis = localTime % hourMillis;

        // For example, local 10:59:30 is 3,570,000 ms into the hour, leaving 30,000 ms, so r runs
        // 35 seconds later. Exactly on the hour, it waits a full hour plus five seconds.
        long millisUntilDelay = hourMillis - timeInHourMillis;

        v.postDelayed(r, millisUntilDelay + 5000l);
    }

    /**
     * Writes the low bitCount bits of value into bits, starting at offset with the most
     * significant bit, and returns the index after the last bit. For example, value 5 with
     * bitCount 4 writes false,true,false,true and returns offset+4. A bitCount of 0 or less writes
     * nothing; a too-short array throws ArrayIndexOutOfBoundsException.
     */
    public static int unpackBits(boolean[] bits, int offset, int value, int bitCount) {
        int position = offset;
        int shift = bitCount - 1;
        while (shift >= 0) {
            bits[position] = ((value >> shift) & 1) == 1;
            shift--;
            position++;
        }
        return position;
    }

    /**
     * Replays the node list into painter2.a from scratch. It tracks the current point, the start
     * of the current subpath for closes, and the last control point, so reflective curve and quad
     * nodes can mirror it.
     */
    public static final void applyPathCommands(List list, Painter2 Painter2) {
        // The fill type is read before rewind and set again after, keeping EVEN_ODD and mapping
        // any other type to WINDING.
        boolean wasEvenOdd = Painter2.a.getFillType() == Path.FillType.EVEN_ODD;
        Painter2.a.rewind();
        Painter2.a.setFillType(wasEvenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        // For the first node, prevCommand is that node itself, so a leading reflective node checks
        // its own flag. An empty list draws nothing.
        PathNode firstCommand = list.isEmpty() ? PathClose.c : (PathNode) list.get(0);
        float startX = 0.0f;
        float currentX = 0.0f;
        float controlPointX2 = 0.0f;
        float currentY = 0.0f;
        float startY = 0.0f;
        float controlPointY2 = 0.0f;
        int size = list.size();
        PathNode prevCommand = firstCommand;
        int i = 0;
        while (i < size) {
            PathNode currentCommand = (PathNode) list.get(i);
            // A close returns the current point to the subpath start and resets the control point
            // there, so a following reflection adds no offset.
            if (currentCommand instanceof PathClose) {
                Painter2.a.close();
                currentX = startX;
                controlPointX2 = currentX;
                currentY = startY;
                controlPointY2 = currentY;
            } else if (currentCommand instanceof RelativeMoveTo) {
                // Move nodes also start a new subpath, so startX and startY follow the current
                // point.
                currentX += ((RelativeMoveTo) currentCommand).c;
                currentY += ((RelativeMoveTo) currentCommand).d;
                Painter2.a.rMoveTo(((RelativeMoveTo) currentCommand).c, ((RelativeMoveTo) currentCommand).d);
                startX = currentX;
                startY = currentY;
            } else if (currentCommand instanceof MoveTo) {
                currentX = ((MoveTo) currentCommand).c;
                currentY = ((MoveTo) currentCommand).d;
                Painter2.a.moveTo(((MoveTo) currentCommand).c, ((MoveTo) currentCommand).d);
                startX = currentX;
                startY = currentY;
            } else if (currentCommand instanceof RelativeLineTo) {
                Painter2.a.rLineTo(((RelativeLineTo) currentCommand).c, ((RelativeLineTo) currentCommand).d);
                currentX += ((RelativeLineTo) currentCommand).c;
                currentY += ((RelativeLineTo) currentCommand).d;
            } else if (currentCommand instanceof LineTo) {
                float currentX2 = ((LineTo) currentCommand).c;
                float currentY2 = ((LineTo) currentCommand).d;
                Painter2.a.lineTo(((LineTo) currentCommand).c, ((LineTo) currentCommand).d);
                currentX = currentX2;
                currentY = currentY2;
            } else if (currentCommand instanceof RelativeHorizontalTo) {
                float currentX3 = ((RelativeHorizontalTo) currentCommand).c;
                Painter2.a.rLineTo(((RelativeHorizontalTo) currentCommand).c, 0.0f);
                currentX += currentX3;
            } else if (currentCommand instanceof HorizontalTo) {
                // Horizontal and vertical nodes change only one coordinate and take the other from
                // the tracked current point.
                currentX = ((HorizontalTo) currentCommand).c;
                Painter2.a.lineTo(((HorizontalTo) currentCommand).c, currentY);
            } else if (currentCommand instanceof RelativeVerticalTo) {
                float currentY3 = ((RelativeVerticalTo) currentCommand).c;
                Painter2.a.rLineTo(0.0f, ((RelativeVerticalTo) currentCommand).c);
                currentY += currentY3;
            } else if (currentCommand instanceof VerticalTo) {
                currentY = ((VerticalTo) currentCommand).c;
                Painter2.a.lineTo(currentX, ((VerticalTo) currentCommand).c);
            } else if (currentCommand instanceof RelativeCurveTo) {
                Painter2.a.rCubicTo(((RelativeCurveTo) currentCommand).c, ((RelativeCurveTo) currentCommand).d, ((RelativeCurveTo) currentCommand).e, ((RelativeCurveTo) currentCommand).f, ((RelativeCurveTo) currentCommand).g, ((RelativeCurveTo) currentCommand).h);
                // After a cubic, the remembered control point is its second one, stored in
                // absolute terms, because reflective nodes mirror that point.
                controlPointX2 = currentX + ((RelativeCurveTo) currentCommand).e;
                controlPointY2 = currentY + ((RelativeCurveTo) currentCommand).f;
                currentX += ((RelativeCurveTo) currentCommand).g;
                currentY += ((RelativeCurveTo) currentCommand).h;
            } else if (currentCommand instanceof CurveTo) {
                Painter2.a.cubicTo(((CurveTo) currentCommand).c, ((CurveTo) currentCommand).d, ((CurveTo) currentCommand).e, ((CurveTo) currentCommand).f, ((CurveTo) currentCommand).g, ((CurveTo) currentCommand).h);
                controlPointX2 = ((CurveTo) currentCommand).e;
                controlPointY2 = ((CurveTo) currentCommand).f;
                currentX = ((CurveTo) currentCommand).g;
                currentY = ((CurveTo) currentCommand).h;
            } else if (currentCommand instanceof RelativeReflectiveCurveTo) {
                // The reflected first control is the current point minus the last control, as an
                // offset from the current point. It is used only when prevCommand.a is true;
                // otherwise the offset stays 0 and the control sits on the current point.
                float dx1 = 0.0f;
                float dy1 = 0.0f;
                if (prevCommand.a) {
                    dx1 = currentX - controlPointX2;
                    dy1 = currentY - controlPointY2;
                }
                Painter2.a.rCubicTo(dx1, dy1, ((RelativeReflectiveCurveTo) currentCommand).c, ((RelativeReflectiveCurveTo) currentCommand).d, ((RelativeReflectiveCurveTo) currentCommand).e, ((RelativeReflectiveCurveTo) currentCommand).f);
                controlPointX2 = currentX + ((RelativeReflectiveCurveTo) currentCommand).c;
                controlPointY2 = currentY + ((RelativeReflectiveCurveTo) currentCommand).d;
                currentX += ((RelativeReflectiveCurveTo) currentCommand).e;
                currentY += ((RelativeReflectiveCurveTo) currentCommand).f;
            } else if (currentCommand instanceof ReflectiveCurveTo) {
                if (prevCommand.a) {
                    // currentX and currentY briefly hold the mirrored control point: current
                    // (10,10) with last control (8,6) gives (12,14). Both are overwritten with the
                    // end point right after the cubic.
                    currentX = (currentX * 2.0f) - controlPointX2;
                    currentY = (currentY * 2.0f) - controlPointY2;
                }
                Painter2.a.cubicTo(currentX, currentY, ((ReflectiveCurveTo) currentCommand).c, ((ReflectiveCurveTo) currentCommand).d, ((ReflectiveCurveTo) currentCommand).e, ((ReflectiveCurveTo) currentCommand).f);
                controlPointX2 = ((ReflectiveCurveTo) currentCommand).c;
                controlPointY2 = ((ReflectiveCurveTo) currentCommand).d;
                currentX = ((ReflectiveCurveTo) currentCommand).e;
                currentY = ((ReflectiveCurveTo) currentCommand).f;
            } else if (currentCommand instanceof RelativeQuadTo) {
                Painter2.a.rQuadTo(((RelativeQuadTo) currentCommand).c, ((RelativeQuadTo) currentCommand).d, ((RelativeQuadTo) currentCommand).e, ((RelativeQuadTo) currentCommand).f);
                controlPointX2 = currentX + ((RelativeQuadTo) currentCommand).c;
                controlPointY2 = currentY + ((RelativeQuadTo) currentCommand).d;
                currentX += ((RelativeQuadTo) currentCommand).e;
                currentY += ((RelativeQuadTo) currentCommand).f;
            } else if (currentCommand instanceof QuadTo) {
                controlPointX2 = ((QuadTo) currentCommand).c;
                controlPointY2 = ((QuadTo) currentCommand).d;
                currentX = ((QuadTo) currentCommand).e;
                currentY = ((QuadTo) currentCommand).f;
                Painter2.a.quadTo(controlPointX2, controlPointY2, currentX, currentY);
            } else if (currentCommand instanceof RelativeReflectiveQuadTo) {
                float dx1 = 0.0f;
                float dy1 = 0.0f;
                if (prevCommand.b) {
                    dx1 = currentX - controlPointX2;
                    dy1 = currentY - controlPointY2;
                }
                Painter2.a.rQuadTo(dx1, dy1, ((RelativeReflectiveQuadTo) currentCommand).c, ((RelativeReflectiveQuadTo) currentCommand).d);
                // The reflected control is stored in absolute terms so a following reflective quad
                // can mirror it again.
                controlPointX2 = currentX + dx1;
                controlPointY2 = currentY + dy1;
                currentX += ((RelativeReflectiveQuadTo) currentCommand).c;
                currentY += ((RelativeReflectiveQuadTo) currentCommand).d;
            } else if (currentCommand instanceof ReflectiveQuadTo) {
                // Quad reflection checks prevCommand.b rather than the a flag used by the cubic
                // reflections.
                if (prevCommand.b) {
                    currentX = (currentX * 2.0f) - controlPointX2;
                    currentY = (2.0f * currentY) - controlPointY2;
                }
                Painter2.a.quadTo(currentX, currentY, ((ReflectiveQuadTo) currentCommand).c, ((ReflectiveQuadTo) currentCommand).d);
                controlPointX2 = currentX;
                controlPointY2 = currentY;
                currentX = ((ReflectiveQuadTo) currentCommand).c;
                currentY = ((ReflectiveQuadTo) currentCommand).d;
            } else if (currentCommand instanceof RelativeArcTo) {
                // controlPointX2 and controlPointY2 hold the arc's absolute end point here, so
                // after the arc the control point equals the current point.
                controlPointX2 = currentX + ((RelativeArcTo) currentCommand).h;
                controlPointY2 = currentY + ((RelativeArcTo) currentCommand).i;
                appendArc(Painter2, currentX, currentY, controlPointX2, controlPointY2, ((RelativeArcTo) currentCommand).c, ((RelativeArcTo) currentCommand).d, ((RelativeArcTo) currentCommand).e, ((RelativeArcTo) currentCommand).f, ((RelativeArcTo) currentCommand).g);
                currentX = controlPointX2;
                currentY = controlPointY2;
            } else if (currentCommand instanceof PathArcTo) {
                controlPointY2 = ((PathArcTo) currentCommand).i;
                controlPointX2 = ((PathArcTo) currentCommand).h;
                appendArc(Painter2, currentX, currentY, controlPointX2, controlPointY2, ((PathArcTo) currentCommand).c, ((PathArcTo) currentCommand).d, ((PathArcTo) currentCommand).e, ((PathArcTo) currentCommand).f, ((PathArcTo) currentCommand).g);
                currentY = controlPointY2;
                currentX = controlPointX2;
            } else {
                // A node of any unlisted type is passed to ThrowHelper.throwInternalError and the
                // replay stops, leaving contours added so far in the path.
                ThrowHelper.throwInternalError();
                return;
            }
            i++;
            // prevCommand is updated only after a node is handled, so each reflective check sees
            // the node just before it.
            prevCommand = currentCommand;

        }
    }

    /**
     * Squared distance between one averaged point of each feature. The square root is skipped
     * because alignPolygons only compares distances.
     */
    public static final float centroidDistanceSq(Feature cloudPointA, Feature cloudPointB) {
        List pointsA = cloudPointA.a;
        List pointsB = cloudPointB.a;
        // Two Corner features whose d fields differ get Float.MAX_VALUE, which loses to any finite
        // distance.
        if ((cloudPointA instanceof Corner) && (cloudPointB instanceof Corner) && ((Corner) cloudPointA).d != ((Corner) cloudPointB).d) {
            return Float.MAX_VALUE;
        }
        float centerXA = (((Cubic) CollectionsKt.J(pointsA)).a() + ((Cubic) CollectionsKt.C(pointsA)).a[0]) / 2.0f;
        float centerYA = (((Cubic) CollectionsKt.J(pointsA)).b() + ((Cubic) CollectionsKt.C(pointsA)).a[1]) / 2.0f;

        float centerXB = (((Cubic) CollectionsKt.J(pointsB)).a() + ((Cubic) CollectionsKt.C(pointsB)).a[0]) / 2.0f;
        float centerYB = (((Cubic) CollectionsKt.J(pointsB)).b() + ((Cubic) CollectionsKt.C(pointsB)).a[1]) / 2.0f;

        float dx = centerXA - centerXB;
        float dy = centerYA - centerYB;
        return (dx * dx) + (dy * dy);
    }

    /**
     * Pairs each source feature with a target feature while keeping cyclic order. Source 0 takes
     * the closest target; each later source feature searches only targets after the previous match
     * and before the wrap back to the first match, leaving room for the ones still to place.
     * Returns sourceSize features drawn from target.
     */
    public static final ArrayList alignPolygons(OutlineFeatures source, OutlineFeatures target) {
        // Scans every index the iterator yields for the target nearest source feature 0. An empty
        // progression goes to ThrowHelper.throwNoSuchElement and the method returns null.
        IntProgressionIterator indexIterator = CollectionHelpers.h(target).iterator();
        if (!indexIterator.secondary) {
            ThrowHelper.throwNoSuchElement();
            return null;
        }
        int bestIndex = indexIterator.nextInt();
        if (indexIterator.secondary) {
            float minDistanceSq = centroidDistanceSq(((ProgressableFeature) source.get(0)).b, ((ProgressableFeature) target.get(bestIndex)).b);
            do {
                int candidate = indexIterator.nextInt();
                float distanceSq = centroidDistanceSq(((ProgressableFeature) source.get(0)).b, ((ProgressableFeature) target.get(candidate)).b);
                // Only a strictly smaller distance replaces the best, so ties keep the earlier
                // index.
                if (Float.compare(minDistanceSq, distanceSq) > 0) {
                    bestIndex = candidate;
                    minDistanceSq = distanceSq;
                }
            } while (indexIterator.secondary);
        }
        int sourceSize = source.a();
        int targetSize = target.a();
        ArrayList result = CollectionHelpers.l(new ProgressableFeature[]{(ProgressableFeature) target.get(bestIndex)});
        int lastIndex = bestIndex;
        for (int i = 1; i < sourceSize; i++) {
            // The window ends sourceSize - i places before bestIndex, shifted up by targetSize so
            // it lies past lastIndex. With targetSize 6, sourceSize 3 and bestIndex 4, i=1 scans
            // 5..8 (targets 5,0,1,2); if 6 wins, i=2 scans 7..9 (targets 1,2,3) and never reaches
            // 4 again.
            int rangeEnd = bestIndex - (sourceSize - i);
            if (rangeEnd <= lastIndex) {
                rangeEnd += targetSize;
            }
            IntProgressionIterator rangeIterator = new IntProgression(lastIndex + 1, rangeEnd, 1).iterator();
            // An empty window, as with 2 targets and 3 source features, goes to
            // ThrowHelper.throwNoSuchElement and the method returns null.
            if (!rangeIterator.secondary) {
                ThrowHelper.throwNoSuchElement();
                return null;
            }
            int match = rangeIterator.nextInt();
            if (rangeIterator.secondary) {
                // Indices past targetSize are wrapped with % targetSize when reading, while
                // lastIndex keeps the unwrapped value so the next window starts after it.
                float minDistanceSq2 = centroidDistanceSq(((ProgressableFeature) source.get(i)).b, ((ProgressableFeature) target.get(match % targetSize)).b);
                do {
                    int candidate2 = rangeIterator.nextInt();
                    float distanceSq2 = centroidDistanceSq(((ProgressableFeature) source.get(i)).b, ((ProgressableFeature) target.get(candidate2 % targetSize)).b);
                    if (Float.compare(minDistanceSq2, distanceSq2) > 0) {
                        minDistanceSq2 = distanceSq2;
                        match = candidate2;
                    }
                } while (rangeIterator.secondary);
            }
            lastIndex = match;
            result.add(target.get(lastIndex % targetSize));
        }
        return result;
    }

    /**
     * Packs level, exception, args and message into an ImageLoadRequest, then runs it on executor
     * inside a ContextPropagatingTask that also carries the context current at call time. Logging
     * happens whenever executor runs that task.
     */
    public static final void logAsync(Level level, Executor executor, Exception exception, String message, Object... args) {
        ImageLoadRequest request = new ImageLoadRequest((byte) 15, level, exception, args, message);
        int unusedValue = bbc.a;
        PropagatedContext current = CurrentTaskContext.a();
        TaskRunFlag pending = new TaskRunFlag();
        executor.execute(new ContextPropagatingTask(pending, current, request, (byte) 25));
    }

}
