package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

/**
 * Prayer times and the sun's course for a place and day, and the prayer notifications.
 * Times are worked out from the sun's position (declination and equation of time) for the day:
 * Fajr and Isha when the sun is a method's angle below the horizon, sunrise and Maghrib at
 * 0.833° below it (refraction), Dhuhr at solar noon and Asr when a shadow is one (Shafi'i) or two
 * (Hanafi) times an object's length longer than at noon. A time that can't be found is -1.
 */
public final class PrayerCalculator {
    private PrayerCalculator() {
    }

    /** Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha, in the order of compute's times. */
    public static final int[] PRAYER_NAMES = {
            R.string.ap_prayer_fajr, R.string.ap_prayer_sunrise, R.string.ap_prayer_dhuhr,
            R.string.ap_prayer_asr, R.string.ap_prayer_maghrib, R.string.ap_prayer_isha};

    /** The calculation methods, indexed by PrayerSettings.calcMethod. */
    public static final int[] METHOD_NAMES = {
            R.string.ap_prayer_method_mwl, R.string.ap_prayer_method_isna,
            R.string.ap_prayer_method_egypt, R.string.ap_prayer_method_makkah,
            R.string.ap_prayer_method_karachi};

    /** Per method: Fajr's angle, then Isha's angle, or with a third value 1 Isha's minutes after Maghrib. */
    public static final double[][] METHOD_PARAMS = {
            {18.0, 17.0, 0}, {15.0, 15.0, 0}, {19.5, 17.5, 0}, {18.5, 90.0, 1}, {18.0, 18.0, 0}};

    public static final double SUNRISE_ANGLE = 0.833;
    public static final String REMINDER_PREFIX = "prayer:";

    /* ---- Astronomy ---- */

    /** The Julian day at 0:00 UTC of the date (Gregorian calendar). */
    public static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4.0);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * The sun at Julian day jd: its declination in degrees [0] and the equation of time in
     * hours [1] (how far the sun runs ahead of the clock).
     */
    public static double[] splitHours(double jd) {
        double d = jd - 2451545.0;
        double g = wrap(357.529 + 0.98560028 * d, 360.0);
        double q = wrap(280.459 + 0.98564736 * d, 360.0);
        double l = wrap(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360.0);
        double e = 23.439 - 0.00000036 * d;
        double rightAscension = Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15.0;
        double equation = q / 15.0 - wrapHours(rightAscension);
        double declination = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        return new double[]{declination, equation};
    }

    /** Hours within 0 to 24. */
    public static double wrapHours(double hours) {
        return wrap(hours, 24.0);
    }

    /** The sun's altitude in degrees at the place and moment. */
    public static double calculateAltitude(double latitude, double longitude, long millis) {
        double jd = millis / 86_400_000.0 + 2440587.5;
        double[] sun = splitHours(jd);
        double utcHours = wrapHours(millis / 3_600_000.0);
        double hourAngle = (utcHours + longitude / 15.0 + sun[1] - 12.0) * 15.0;
        double sinAltitude = sin(latitude) * sin(sun[0]) + cos(latitude) * cos(sun[0]) * cos(hourAngle);
        return Math.toDegrees(Math.asin(Math.max(-1.0, Math.min(1.0, sinAltitude))));
    }

    public static double altitudeAt(double latitude, double longitude, long millis) {
        return calculateAltitude(latitude, longitude, millis);
    }

    /**
     * When the sun passes angle degrees below the horizon on the date, rising or setting, in
     * epoch milliseconds; -1 when it does not (polar day or night).
     */
    public static long eventTime(LocalDate date, double latitude, double longitude, double angle, boolean rising) {
        double jd = dayJulian(date, longitude);
        double hours = angleTime(jd, latitude, angle, rising ? 6.0 : 18.0, rising);
        return toMillis(date, hours, longitude);
    }

    /**
     * The six times of the date (epoch milliseconds, -1 where there is none) with the settings'
     * method, Asr rule, high-latitude rule and minute adjustments.
     */
    public static long[] compute(LocalDate date, double latitude, double longitude, PrayerSettings settings) {
        double jd = dayJulian(date, longitude);
        double[] method = METHOD_PARAMS[Math.max(0, Math.min(METHOD_PARAMS.length - 1, settings.calcMethod))];
        double[] hours = new double[6];
        hours[0] = angleTime(jd, latitude, method[0], 5.0, true);
        hours[1] = angleTime(jd, latitude, SUNRISE_ANGLE, 6.0, true);
        hours[2] = noon(jd, 12.0);
        hours[3] = asrTime(jd, latitude, settings.asrMethod == 2 ? 2.0 : 1.0, 13.0);
        hours[4] = angleTime(jd, latitude, SUNRISE_ANGLE, 18.0, false);
        hours[5] = method[2] == 1 ? hours[4] + method[1] / 60.0 : angleTime(jd, latitude, method[1], 18.0, false);
        adjustHighLatitudes(hours, method, settings.highLatMode);
        long[] times = new long[6];
        for (int i = 0; i < 6; i++) {
            long millis = toMillis(date, hours[i], longitude);
            times[i] = millis < 0 ? -1 : millis + settings.adjustments[i] * 60_000L;
        }
        return times;
    }

    /**
     * Where the night is short or the sun never gets low enough, Fajr is kept within a part of the
     * night before sunrise and Isha within one after sunset: mode 1 half the night, 2 a seventh,
     * 3 the method's angle in sixtieths; mode 0 leaves the times as they are.
     */
    public static void adjustHighLatitudes(double[] hours, double[] method, int mode) {
        if (mode == 0 || Double.isNaN(hours[1]) || Double.isNaN(hours[4])) {
            return;
        }
        double night = wrapHours(hours[1] - hours[4]);
        double fajrPortion = nightPortion(mode, method[0]) * night;
        if (Double.isNaN(hours[0]) || wrapHours(hours[1] - hours[0]) > fajrPortion) {
            hours[0] = hours[1] - fajrPortion;
        }
        if (method[2] != 1) {
            double ishaPortion = nightPortion(mode, method[1]) * night;
            if (Double.isNaN(hours[5]) || wrapHours(hours[5] - hours[4]) > ishaPortion) {
                hours[5] = hours[4] + ishaPortion;
            }
        }
    }

    private static double nightPortion(int mode, double angle) {
        switch (mode) {
            case 1: return 0.5;
            case 2: return 1.0 / 7.0;
            default: return angle / 60.0;
        }
    }

    /** The date's Julian day at the place's midnight. */
    private static double dayJulian(LocalDate date, double longitude) {
        return julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth()) - longitude / 360.0;
    }

    /** Solar noon in local solar hours, with the sun taken at guessHours of the day. */
    private static double noon(double jd, double guessHours) {
        return wrapHours(12.0 - splitHours(jd + guessHours / 24.0)[1]);
    }

    /** When the sun is angle below the horizon, before noon (rising) or after it; NaN if never. */
    private static double angleTime(double jd, double latitude, double angle, double guessHours, boolean rising) {
        double declination = splitHours(jd + guessHours / 24.0)[0];
        double cosHour = (-sin(angle) - sin(declination) * sin(latitude)) / (cos(declination) * cos(latitude));
        if (cosHour < -1.0 || cosHour > 1.0) {
            return Double.NaN;
        }
        double offset = Math.toDegrees(Math.acos(cosHour)) / 15.0;
        double noon = noon(jd, guessHours);
        return rising ? noon - offset : noon + offset;
    }

    /** When an object's shadow is factor times its length longer than at noon. */
    private static double asrTime(double jd, double latitude, double factor, double guessHours) {
        double declination = splitHours(jd + guessHours / 24.0)[0];
        double altitude = Math.toDegrees(Math.atan(1.0 / (factor + Math.tan(Math.toRadians(Math.abs(latitude - declination))))));
        return angleTime(jd, latitude, -altitude, guessHours, false);
    }

    /** Local solar hours of the date as epoch milliseconds; -1 for NaN. */
    private static long toMillis(LocalDate date, double hours, double longitude) {
        if (Double.isNaN(hours)) {
            return -1;
        }
        long startOfDay = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return startOfDay + Math.round((hours - longitude / 15.0) * 3_600_000.0);
    }

    private static double wrap(double value, double range) {
        double wrapped = value % range;
        return wrapped < 0 ? wrapped + range : wrapped;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    /* ---- Clock ---- */

    /** The moment's time of day on the phone's clock. */
    public static LocalTime toTime(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalTime();
    }

    /** The moment's minutes since midnight on the phone's clock. */
    public static int toLocalMinutes(long millis) {
        LocalTime time = toTime(millis);
        return time.getHour() * 60 + time.getMinute();
    }

    /* ---- Notifications ---- */

    /**
     * Replaces the prayer notifications: for each prayer whose notification is on, one at its next
     * time (today's, or tomorrow's once today's has passed), titled with the prayer's name.
     */
    public static void refresh(Context context) {
        AppReminders.cancelRemindersWithPrefix(context, REMINDER_PREFIX);
        PrayerLocation location = AppMetrics.getLocation(context);
        if (location == null) {
            return;
        }
        PrayerSettings settings = PrayerSettings.load(context);
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        long[] todayTimes = null;
        long[] tomorrowTimes = null;
        for (int i = 0; i < 6; i++) {
            if (!settings.notifyFlags[i]) {
                continue;
            }
            if (todayTimes == null) {
                todayTimes = compute(today, location.latitude, location.longitude, settings);
                tomorrowTimes = compute(today.plusDays(1), location.latitude, location.longitude, settings);
            }
            long at = todayTimes[i] > now ? todayTimes[i] : tomorrowTimes[i];
            if (at <= now) {
                continue;
            }
            AppReminders.schedule(context, REMINDER_PREFIX + i, at, 0L, context.getString(PRAYER_NAMES[i]),
                    DateFormat.getTimeFormat(context).format(new Date(at)), Tool.PRAYER);
        }
    }

    /** After a restart or a change of clock: the prayer notifications are set again. */
    public static void reschedulePrayers(Context context) {
        refresh(context);
    }

    /* ---- Snapping ---- */

    /**
     * Moves a snapping scroll to target in one step: the scope scrolls the rest of the way from
     * the animation's value, and onStep hears what is left of offset.
     */
    public static Object animateWithTarget(SnapScrollScope scope, float target, float offset,
                                           FloatAnimationState state, Object spec,
                                           StepCallback onStep, Object continuation) {
        float consumed = scope.scrollBy(target - state.value);
        state.value += consumed;
        state.velocity = 0f;
        onStep.onStep(offset - state.value);
        return new AnimationOutcome();
    }
}
