package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.util.TreeMap;

/**
 * Two small jobs under one name:
 * <ul>
 * <li>the number tool's prime check of one number: whether it is prime, its prime factors with
 * their exponents, a composite part that could not be split in time, and the primes around
 * it;</li>
 * <li>(kind 15) a media load error, handed to each listener of a media period.</li>
 * </ul>
 */
public final class PrimeNumberResult implements ValueConsumer {

    public final byte kind;
    public boolean isPrime;
    /** Prime factor to its exponent, smallest first. */
    public TreeMap factors;
    /** The product of the composite parts not split before the deadline, or null. */
    public BigInteger remainder;
    public BigInteger nextPrime;
    /** The largest prime below the number, or null when there is none. */
    public BigInteger previousPrime;

    public final ClassNames events;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean wasCanceled;

    public PrimeNumberResult(byte kind) {
        this(kind, null, null, null, null, false);
    }

    public PrimeNumberResult(byte kind, ClassNames events, LoadInfo loadInfo, LoadData loadData,
            IOException error, boolean wasCanceled) {
        this.kind = kind;
        this.events = events;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    /** Tells one listener of the load error; the period's events keep no window index, so it is 0. */
    @Override
    public final void accept(Object listener) {
        ((LoadEventListener) listener).onLoadError(0, (PeriodId) events.mediaPeriodId, loadInfo, loadData,
                error, wasCanceled);
    }
}
