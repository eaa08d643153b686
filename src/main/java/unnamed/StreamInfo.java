package unnamed;

/**
 * A lossless stream's header as a seek map reads it: its sample rate, its total samples (0 when
 * unknown) and its seek table (first: sample numbers, second: byte offsets).
 */
public final class StreamInfo {
    public final int sampleRate;
    public final long totalSamples;
    public final DatabaseHolder seekTable;

    public StreamInfo(int sampleRate, long totalSamples, DatabaseHolder seekTable) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
    }

    /** The stream's length, or the unset time when its sample count is unknown. */
    public long getDurationUs() {
        return totalSamples == 0 ? -9223372036854775807L : totalSamples * 1000000L / sampleRate;
    }
}
