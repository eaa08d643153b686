package unnamed;

/**
 * The metronome tick now being heard: its beat within the bar (level, 0 the bar's first beat),
 * its subdivision within the beat (channel, 0 on the beat) and its audio frame.
 */
public final class PlaybackSample {

    public final int level;
    public final int channel;
    public final long frame;

    public PlaybackSample(int level, int channel, long frame) {
        this.level = level;
        this.channel = channel;
        this.frame = frame;
    }
}
