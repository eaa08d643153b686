package unnamed;

/**
 * Starts the pixel art canvas afresh at the given size. Clearing at the same size can be undone;
 * a new size drops the history, whose snapshots no longer fit.
 */
public final class ResetCanvasTask implements Runnable {

    public final PixelArtTool tool;
    public final int size;
    public final byte kind;

    public ResetCanvasTask(PixelArtTool tool, int size, byte kind) {
        this.tool = tool;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (size == tool.pixelSize) {
            tool.undoStack.add(tool.pixels.clone());
        } else {
            tool.undoStack.clear();
        }
        tool.redoStack.clear();
        tool.pixelSize = size;
        tool.pixels = new int[size * size];
        tool.savePrefs();
        tool.rebuildOptions();
        tool.updateButtons();
        tool.canvasView.invalidate();
    }
}
