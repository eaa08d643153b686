/*
 * Runnable that sets an ImageResizePanel's compression ratio and refreshes its size labels, but
 * only while the panel's job serial still equals the captured index, so a result from an older job
 * is dropped.
 */
package unnamed;

public final class DeferredValueSetter implements Runnable {
    public final ImageResizePanel target;
    public final int expectedIndex;
    public final double value;

    public DeferredValueSetter(ImageResizePanel panel, int index, double ratio) {
        this.target        = panel;
        this.expectedIndex = index;
        this.value         = ratio;
    }

    @Override
    public final void run() {
        int current = target.jobSerial;
        if (expectedIndex == current) {
            target.compressionRatio = value;
            target.updateSizeLabels();
        }
    }
}
