/*
 * Resizes and writes a batch of images on whatever thread runs it, posting progress to the main
 * thread as it goes. For each index below count it posts a ProgressEvent, asks the renderer to
 * decode item x at the size in sizes.get(x), picks a target Uri and hands the bitmap to
 * FileUtils.saveBitmap with the chosen format and quality. In tree mode each image becomes a new
 * document inside the tree, named from fileNames; otherwise treeUri itself is the target. A final
 * ProgressEvent carries how many saves succeeded out of count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

public final class BitmapSaveTask implements Runnable {
    public final ImageResizePanel renderer;
    public final boolean useTree;
    public final Uri treeUri;
    public final int count;
    public final Context context;
    public final ArrayList sizes;
    public final Bitmap.CompressFormat format;
    public final ArrayList fileNames;
    public final int quality;

    public BitmapSaveTask(ImageResizePanel renderer, boolean useTree, Uri treeUri, int count, Context context, ArrayList sizes, Bitmap.CompressFormat format, ArrayList fileNames, int quality) {
        this.renderer = renderer;
        this.useTree = useTree;
        this.treeUri = treeUri;
        this.count = count;
        this.context = context;
        this.sizes = sizes;
        this.format = format;
        this.fileNames = fileNames;
        this.quality = quality;
    }

    @Override
    public final void run() {
        ArrayList names = this.fileNames;
        boolean tree = this.useTree;
        Uri baseUri = this.treeUri;
        Uri dirTreeUri = null;
        if (tree) {
            try {
                // If the Uri is not a tree Uri this throws IllegalArgumentException and dirTreeUri
                // stays null, so every later item is decoded but not written, and the final count
                // is 0.
                dirTreeUri = DocumentsContract.buildDocumentUriUsingTree(baseUri, DocumentsContract.getTreeDocumentId(baseUri));
            } catch (IllegalArgumentException e) {
            }
        }
        int numSaved = 0;
        int x = 0;
        while (x < this.count) {
            // report progress for the current item
            FileUtils.postToMain(new ProgressEvent(this.renderer, this.context, x, this.count));
            int[] dims = (int[]) this.sizes.get(x);
            Bitmap bitmap = this.renderer.decodeResized(x, dims, this.format);

            if (bitmap != null) {
                Uri outUri = null;
                if (!tree) {
                    outUri = baseUri;
                }

                if (tree && dirTreeUri != null) {
                    try {
                        String mimeType = FileUtils.getMimeType(this.format);
                        // create a new empty document inside the tree
                        outUri = DocumentsContract.createDocument(this.context.getContentResolver(), dirTreeUri, mimeType, (String) names.get(x));
                    } catch (Exception e1) {
                    }
                }

                if (outUri != null) {
                    if (FileUtils.saveBitmap(this.context, outUri, bitmap, this.format, this.quality)) {
                        numSaved++;
                    }
                }

                // Recycled whether or not the save worked, so each decoded bitmap's pixels are
                // freed before the next item is decoded.
                bitmap.recycle();
            }
            x++;
        }
        FileUtils.postToMain(new ProgressEvent(this.renderer, numSaved, this.count, this.context));
    }
}
