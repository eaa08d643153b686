/*
 * Immutable instant held as epoch seconds plus nanoseconds, ordered by seconds and then nanos, and
 * printed as an ISO-8601 UTC timestamp. The constructor limits seconds to the range spanned by MIN
 * and MAX. Java serialization goes through writeReplace, which emits an InstantSerializationProxy,
 * while readObject refuses direct deserialization of this class.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Instant2 implements Comparable, Serializable {
    public static final Instant2 MIN = new Instant2(0, -31557014167219200L);
    public static final Instant2 MAX = new Instant2(999999999, 31556889864403199L);

    public final long seconds;
    public final int nanos;

    /**
     * Takes nanos first and seconds second; fields are assigned before the check, and seconds
     * outside MIN.seconds to MAX.seconds inclusive are passed to Logger2.fail.
     */
    public Instant2(int i, long j) {
        this.seconds = j;
        this.nanos = i;
        if (-31557014167219200L > j || j >= 31556889864403200L) {
            Logger2.fail("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    /**
     * Rejects any stream holding this class directly, so instances are rebuilt only from the proxy
     * that writeReplace writes.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serialization substitutes a proxy carrying the same seconds and nanos.
     */
    private final Object writeReplace() {
        int version = SerialConstants.VERSION;
        InstantSerializationProxy instantSerializationProxy = new InstantSerializationProxy();
        instantSerializationProxy.seconds = this.seconds;
        instantSerializationProxy.nanos = this.nanos;
        return instantSerializationProxy;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Instant2 other = (Instant2) obj;
        int d = ComparisonUtils.compareLongs(this.seconds, other.seconds);
        return d != 0 ? d : ComparisonUtils.compareInts(this.nanos, other.nanos);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Instant2 instant2;
        return this == obj || ((obj instanceof Instant2) && (this.seconds == (instant2 = (Instant2) obj).seconds) && (this.nanos == instant2.nanos));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal instants hash alike.
        int hashCode = Long.hashCode(this.seconds);
        return this.nanos * 51 + hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long epochSeconds = this.seconds;
        // Floor division and floor modulo of the seconds by the length of a day
        long epochDay = epochSeconds / 86400;
        // Since 86400 is positive, the XOR is negative only for negative seconds; an inexact
        // quotient is then moved down one, e.g. -1 gives day -1 instead of 0.
        if ((epochSeconds ^ 86400) < 0 && epochDay * 86400 != epochSeconds) {
            epochDay--;
        }
        long remainderSeconds = epochSeconds % 86400;
        // The mask is all ones when the remainder is nonzero and negative, adding one day: -1
        // becomes 86399, so -1 seconds prints 1969-12-31T23:59:59Z.
        int secondOfDay = (int) (remainderSeconds + (86400 & (((remainderSeconds ^ 86400) & (-remainderSeconds | remainderSeconds)) >> 63)));
        // Civil date from the day count, in 400-year cycles of years starting in March
        long zeroDay = epochDay + 719468;
        long cycleYears = 0;
        // Negative shifted days are lifted into the non-negative range by whole 400-year cycles of
        // 146097 days, whose years are added back through cycleYears.
        if (zeroDay < 0) {
            long adjustCycles = ((epochDay + 719469) / 146097) - 1;
            cycleYears = adjustCycles * 400;
            zeroDay -= adjustCycles * 146097;
        }
        long yearEstimate = ((zeroDay * 400) + 591) / 146097;
        long daysBeforeYear = (yearEstimate / 4) + (365 * yearEstimate) + (-(yearEstimate / 100));
        long dayOfYear = zeroDay - (daysBeforeYear + (yearEstimate / 400));
        // The year estimate can overshoot by one; a negative day of year means recomputing from
        // the previous year.
        if (dayOfYear < 0) {
            yearEstimate--;
            daysBeforeYear = (yearEstimate / 4) + (365 * yearEstimate) + (-(yearEstimate / 100));
            dayOfYear = zeroDay - (daysBeforeYear + (yearEstimate / 400));
        }
        long marchYear = yearEstimate + cycleYears;
        int marchDayOfYear = (int) dayOfYear;
        int marchMonthTerm = (marchDayOfYear * 5) + 2;
        // Months count from March: day 0 gives marchMonth 0, March 1, and day 306 gives
        // (1530+2)/153 = 10, which maps to January 1.
        int marchMonth = marchMonthTerm / 153;
        int month = ((marchMonth + 2) % 12) + 1;
        int day = (marchDayOfYear - (((marchMonth * 306) + 5) / 10)) + 1;
        // marchMonth 10 and 11 are January and February, which fall in the next civil year, hence
        // the added year.
        int year = (int) (marchYear + (marchMonth / 10));
        int hours = secondOfDay / 3600;
        int secondOfHour = secondOfDay - (hours * 3600);
        int minutes = secondOfHour / 60;
        int secondOfMinute = secondOfHour - (minutes * 60);
        int absYear = Math.abs(year);
        // Years under 1000 in magnitude are padded to four digits: 5 becomes 10005 and drops its
        // leading 1 to give 0005; -5 becomes -10005 and drops index 1 to give -0005.
        if (absYear < 1000) {
            StringBuilder yearBuilder = new StringBuilder();
            if (year >= 0) {
                yearBuilder.append(year + 10000);
                yearBuilder.deleteCharAt(0);
            } else {
                yearBuilder.append(year - 10000);
                yearBuilder.deleteCharAt(1);
            }
            sb.append(yearBuilder);
        } else {
            // Years of 10000 and up get an explicit plus sign.
            if (year >= 10000) {
                sb.append('+');
            }
            sb.append(year);
        }
        sb.append('-');
        CursorUtil.appendPadded(sb, sb, month);
        sb.append('-');
        CursorUtil.appendPadded(sb, sb, day);
        sb.append('T');
        CursorUtil.appendPadded(sb, sb, hours);
        sb.append(':');
        CursorUtil.appendPadded(sb, sb, minutes);
        sb.append(':');
        CursorUtil.appendPadded(sb, sb, secondOfMinute);
        if (this.nanos != 0) {
            sb.append('.');
            int[] powersOfTen = CursorUtil.POWERS_OF_TEN;
            int trailingZeros = 0;
            while (this.nanos % powersOfTen[trailingZeros + 1] == 0) {
                trailingZeros++;
            }
            // Drop trailing zeros in groups of three digits
            int droppedDigits = trailingZeros - (trailingZeros % 3);
            // With the table holding powers of ten, 120000000 has 7 trailing zeros, 6 are dropped,
            // 120 + 1000 gives 1120, and skipping the first character prints .120; the added power
            // keeps any leading zeros.
            String valueOf = String.valueOf((this.nanos / powersOfTen[droppedDigits]) + powersOfTen[9 - droppedDigits]);
            sb.append((CharSequence) valueOf, 1, valueOf.length());
        }
        sb.append('Z');
        return sb.toString();
    }
}
