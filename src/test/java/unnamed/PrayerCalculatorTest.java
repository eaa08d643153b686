package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.Instant;

import org.junit.Test;

public class PrayerCalculatorTest {

    private static LocalTime at(long millis, int offsetHours) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.ofHours(offsetHours)).toLocalTime();
    }

    private static void near(String expected, LocalTime actual) {
        long gap = Math.abs(LocalTime.parse(expected).toSecondOfDay() - actual.toSecondOfDay());
        assertTrue(expected + " vs " + actual, gap <= 180);
    }

    @Test
    public void computesTheDaysTimesInOrder() {
        PrayerSettings settings = new PrayerSettings((byte) 0);
        settings.calcMethod = 3;
        settings.adjustments[2] = 2;
        long[] times = PrayerCalculator.compute(LocalDate.of(2026, 12, 16), 21.4225, 39.8262, settings);
        near("05:29", at(times[0], 3));
        near("06:51", at(times[1], 3));
        // Dhuhr is solar noon plus the two minutes added to it.
        near("12:18", at(times[2], 3));
        near("15:20", at(times[3], 3));
        near("17:41", at(times[4], 3));
        // Umm al-Qura: Isha 90 minutes after Maghrib.
        assertEquals(90 * 60_000L, times[5] - times[4]);
    }

    @Test
    public void sunEventsFollowTheSeasonsAndThePoles() {
        LocalDate midwinter = LocalDate.of(2026, 12, 21);
        near("08:04", at(PrayerCalculator.eventTime(midwinter, 51.5, -0.12, 0.833, true), 0));
        near("15:54", at(PrayerCalculator.eventTime(midwinter, 51.5, -0.12, 0.833, false), 0));
        // The midnight sun: no sunrise and no Fajr, even with a high-latitude rule.
        PrayerSettings settings = new PrayerSettings((byte) 0);
        settings.highLatMode = 1;
        LocalDate midsummer = LocalDate.of(2026, 6, 21);
        assertEquals(-1, PrayerCalculator.eventTime(midsummer, 69.6, 18.9, 0.833, true));
        assertEquals(-1, PrayerCalculator.compute(midsummer, 69.6, 18.9, settings)[0]);
        // At noon the sun stands highest.
        long noon = PrayerCalculator.compute(midwinter, 51.5, -0.12, settings)[2];
        double high = PrayerCalculator.calculateAltitude(51.5, -0.12, noon);
        assertEquals(15.0, high, 0.5);
        assertTrue(high > PrayerCalculator.calculateAltitude(51.5, -0.12, noon - 3_600_000L));
    }

    @Test
    public void highLatitudeRuleKeepsFajrWithinTheNight() {
        // London in June: the sun never gets 18 degrees down, so Fajr has no time of its own.
        LocalDate date = LocalDate.of(2026, 6, 21);
        PrayerSettings settings = new PrayerSettings((byte) 0);
        assertEquals(-1, PrayerCalculator.compute(date, 51.5, -0.12, settings)[0]);
        // With a seventh of the night, Fajr comes a seventh of the night before sunrise.
        settings.highLatMode = 2;
        long[] times = PrayerCalculator.compute(date, 51.5, -0.12, settings);
        long night = times[1] + 86_400_000L - times[4];
        assertEquals(night / 7.0, times[1] - times[0], 60_000);
    }
}
