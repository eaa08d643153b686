package unnamed;

/** Several seek maps of one stream; a seek goes to the earliest position any of them gives. */
public final class CompositeSeekMap {
    public final SeekMap[] seekers;

    public CompositeSeekMap(SeekMap[] seekers) {
        this.seekers = seekers;
    }
}
