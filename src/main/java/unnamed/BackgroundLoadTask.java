package unnamed;

import android.graphics.Bitmap;

/**
 * Kind 5: decodes the doodle's background photo, at most maxSide pixels a side, off the main
 * thread, and hands it to the doodle (IconLoadTask2 kind 0).
 */
public final class BackgroundLoadTask implements Runnable {
    public final DoodleView doodle;
    public final int maxSide;
    public final byte kind;

    public BackgroundLoadTask(DoodleView doodle, int maxSide, byte kind) {
        this.doodle = doodle;
        this.maxSide = maxSide;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap bitmap = FileUtils.decodeFile(doodle.backgroundFile, maxSide);
        doodle.post(new IconLoadTask2(doodle, bitmap, (byte) 0));
    }
}
