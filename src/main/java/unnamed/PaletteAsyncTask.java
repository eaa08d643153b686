package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/** Works out a bitmap's palette off the main thread and hands it to the listener (null on failure). */
public final class PaletteAsyncTask extends AsyncTask<Bitmap, Void, MaxItemSelector> {

    public final PaletteBuilder builder;
    public final ResultHandler2 listener;

    public PaletteAsyncTask(PaletteBuilder builder, ResultHandler2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected final MaxItemSelector doInBackground(Bitmap... bitmaps) {
        try {
            return builder.generate();
        } catch (RuntimeException e) {
            android.util.Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(MaxItemSelector palette) {
        listener.handle(palette);
    }
}
