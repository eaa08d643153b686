package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.junit.Test;

/** The day or night rule that the automatic night mode (TwilightStateMonitor) rests on. */
public class SunCalculatorTest {
    private static final long TEN_MINUTES = 600000L;

    private static long utc(int year, int month, int day, int hour) {
        return ZonedDateTime.of(year, month, day, hour, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    @Test
    public void londonAtTheEquinoxHasCivilTwilightAtItsKnownTimes() {
        SunCalculator calculator = new SunCalculator();
        calculator.calculate(51.48, 0.0, utc(2024, 3, 20, 12));
        assertFalse(calculator.isNight);
        // civil dawn about 05:33 UTC, civil dusk about 18:41 UTC
        assertTrue(Math.abs(utc(2024, 3, 20, 5) + 33 * 60000L - calculator.sunrise) < TEN_MINUTES);
        assertTrue(Math.abs(utc(2024, 3, 20, 18) + 41 * 60000L - calculator.sunset) < TEN_MINUTES);

        calculator.calculate(51.48, 0.0, utc(2024, 3, 20, 1));
        assertTrue(calculator.isNight);
    }

    @Test
    public void polarNightAndMidnightSunHaveNoSunriseOrSunset() {
        SunCalculator calculator = new SunCalculator();
        calculator.calculate(85.0, 0.0, utc(2024, 12, 21, 12));
        assertTrue(calculator.isNight);
        assertEquals(-1L, calculator.sunrise);
        calculator.calculate(-85.0, 0.0, utc(2024, 12, 21, 0));
        assertFalse(calculator.isNight);
        assertEquals(-1L, calculator.sunset);
    }
}
