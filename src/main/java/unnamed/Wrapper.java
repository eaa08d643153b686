package unnamed;

/**
 * Holds a target and passes a listener's calls on to it. As the image resize quality slider's
 * listener: the quality follows the slider, and letting go saves it and measures again.
 */
public final class Wrapper implements ProgressListener, TableEntry {
    public final Object target;
    /** target, under the name the recent apps list's click reads. */
    public final Object value;

    public Wrapper(Object target) {
        this.target = target;
        this.value = target;
    }

    /** As a source resolver's wrapper: the target resolves. */
    public long resolve(SourceSpec source, long currentPositionUs, Options options, long durationUs) {
        return ((SourceResolver) target).resolve(source, currentPositionUs, options, durationUs);
    }

    public void setLevel(int progress) {
        ImageResizePanel panel = (ImageResizePanel) target;
        panel.quality = progress;
    }

    public void setProgress(int progress) {
        ImageResizePanel panel = (ImageResizePanel) target;
        panel.quality = progress;
        panel.savePreferences();
        panel.startResizeJob();
    }
}
