/*
 * Seek map whose behaviour is chosen by mode. Mode 1 holds one fixed seek point pair and is not
 * seekable, mode 0 reads a StreamInfo with a sample-number seek table, and any other mode combines
 * the seekers of a CompositeSeekMap. The first constructor always builds mode 1; callers of the
 * second must pass data of the type their mode expects.
 */
package unnamed;

public class SeekMapImpl implements SeekMap
{
    public final byte mode;
    public final Object data;
    public final long durationUs;
    
    public SeekMapImpl(final long durationUs, final long startPosition) {
        this.mode = 1;
        this.durationUs = durationUs;
        TimePoint startPoint;
        // A zero start position reuses TimePoint.START instead of creating a new point.
        if (startPosition == 0L) {
            startPoint = TimePoint.START;
        }
        else {
            startPoint = new TimePoint(0L, startPosition);
        }
        this.data = new SeekPointPair(startPoint, startPoint);
    }
    
    public SeekMapImpl(final Object data, final long durationUs, final byte mode) {
        this.mode = mode;
        this.data = data;
        this.durationUs = durationUs;
    }
    
    @Override
    public final long getDurationUs() {
        switch (this.mode) {
            default: {
                return this.durationUs;
            }
            case 1: {
                return this.durationUs;
            }
            case 0: {
                return ((StreamInfo)this.data).getDurationUs();
            }
        }
    }
    
    @Override
    public final SeekPointPair getSeekPoints(final long timeUs) {
        switch (this.mode) {
            default: {
                final Object data = this.data;
                // At least one seeker is required. The pair whose first point has the lowest byte
                // position wins, and a tie keeps the earlier seeker because the comparison is
                // strict.
                SeekPointPair seekPointPair = ((CompositeSeekMap)data).seekers[0].getSeekPoints(timeUs);
                for (int i = 1; i < ((CompositeSeekMap)data).seekers.length; ++i) {
                    final SeekPointPair candidate = ((CompositeSeekMap)data).seekers[i].getSeekPoints(timeUs);
                    if (candidate.first.position < seekPointPair.first.position) {
                        seekPointPair = candidate;
                    }
                }
                return seekPointPair;
            }
            case 1: {
                return (SeekPointPair)this.data;
            }
            case 0: {
                final StreamInfo streamInfo = (StreamInfo)this.data;
                final DatabaseHolder seekTable = streamInfo.seekTable;
                seekTable.getClass();
                final String deviceInfo = Constants.deviceInfo;
                final long totalSamples = streamInfo.totalSamples;
                // The target sample is clamped to [0, totalSamples - 1]; at 44100 Hz, timeUs
                // 1500000 gives sample 66150.
                final long targetSample = Math.max(0L, Math.min(streamInfo.sampleRate * timeUs / 1000000L, totalSamples - 1L));
                final long[] sampleNumbers = (long[])seekTable.first;
                final int index = Constants.binarySearchFloor(sampleNumbers, targetSample, false);
                long sampleNumber;
                // An index of -1 means no table entry lies at or before the target, so the seek
                // starts from sample 0 at offset 0.
                if (index == -1) {
                    sampleNumber = 0L;
                }
                else {
                    sampleNumber = sampleNumbers[index];
                }
                final long[] offsets = (long[])seekTable.second;
                long offset;
                if (index == -1) {
                    offset = 0L;
                }
                else {
                    offset = offsets[index];
                }
                final int sampleRate = streamInfo.sampleRate;
                final long durationUs = this.durationUs;
                // In this mode durationUs is not reported as the duration; it is added to every
                // table offset as the base byte position.
                final TimePoint seekPoint = new TimePoint(sampleNumber * 1000000L / sampleRate, offset + durationUs);
                SeekPointPair result;
                // Example: samples [0, 44100, 88200], offsets [0, 1000, 2000] at 44100 Hz with
                // target 66150 give index 1, a point at 1000000 us and the next entry at 2000000
                // us. An exact time match or the last entry yields one point twice.
                if (seekPoint.timeUs == timeUs || index == sampleNumbers.length - 1) {
                    result = new SeekPointPair(seekPoint, seekPoint);
                }
                else {
                    final int nextIndex = index + 1;
                    result = new SeekPointPair(seekPoint, new TimePoint(sampleNumbers[nextIndex] * 1000000L / sampleRate, durationUs + offsets[nextIndex]));
                }
                return result;
            }
        }
    }
    
    @Override
    public final boolean isSeekable() {
        switch (this.mode) {
            default: {
                return true;
            }
            case 1: {
                return false;
            }
            case 0: {
                return true;
            }
        }
    }
}
