/*
 * Holds one of two unrelated setups in the same three fields. With the Bitmap constructor,
 * generate downsamples the bitmap, quantizes its pixels into swatches, then lets each of six
 * targets in turn claim its best-scoring unclaimed swatch; generateAsync runs that work on a
 * thread pool. The other constructor stores a reporter, task and listener, which handleError uses
 * to report a failure and then run the listener. Each method casts the fields to the types its
 * constructor stored, so only methods matching the chosen constructor can be used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class PaletteBuilder {
    public byte maxColors;
    public final Object filters;
    public final Object bitmap;
    public final Object targets;

    /**
     * Fields are reused here: filters holds the reporter, bitmap the pending task and targets the
     * listener.
     */
    public PaletteBuilder(BillingReporter filters, int maxColors, PendingTask task, Runnable listener) {
        this.maxColors = (byte) maxColors;
        this.bitmap = task;
        this.targets = listener;
        this.filters = filters;
    }

    public PaletteBuilder(Bitmap bitmap) {
        this.targets = new ArrayList();
        this.maxColors = 16;
        this.filters = new ArrayList();
        // A null or recycled bitmap is reported and followed by a thrown NullPointerException.
        if (bitmap != null && !bitmap.isRecycled()) {
            ((ArrayList) this.filters).add(MaxItemSelector.DEFAULT);
            this.bitmap = bitmap;
            ((ArrayList) this.targets).add(SwatchTarget.DEFAULT);
            ((ArrayList) this.targets).add(SwatchTarget.LIGHT);
            ((ArrayList) this.targets).add(SwatchTarget.DARK);
            ((ArrayList) this.targets).add(SwatchTarget.BRIGHT);
            ((ArrayList) this.targets).add(SwatchTarget.LIGHT_MUTED);
            ((ArrayList) this.targets).add(SwatchTarget.DARK_MUTED);
            return;
        }
        AdLogger.fail("Bitmap is not valid");
        throw null;
    }

    public MaxItemSelector generate() {
        List filters = (ArrayList) this.filters;
        Bitmap bitmap = (Bitmap) this.bitmap;
        if (bitmap != null) {
            int scaleDownBitmapArea = bitmap.getWidth();
            int area = 12544;

            double scaleRatio = -1;
            final int w = scaleDownBitmapArea;
            final int h = bitmap.getHeight();
            // Scale down to about 12544 pixels while keeping the aspect: 200x100 gives ratio
            // sqrt(12544/20000) ≈ 0.792, so 159x80 after rounding up, slightly over the limit;
            // smaller bitmaps are used as they are.
            if (w * h > area) {
                scaleRatio = Math.sqrt((double) area / (w * h));
            }

            if (scaleRatio > 0) {
                bitmap =
                        Bitmap.createScaledBitmap(
                                bitmap,
                                (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                                (int) Math.ceil(bitmap.getHeight() * scaleRatio),
                                false);
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int[] pixels = new int[bitmapWidth * bitmapHeight];
            bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

            ColorCutQuantizer swatches =
                    new ColorCutQuantizer(
                            pixels,
                            this.maxColors,
                            filters.isEmpty()
                                    ? null
                                    : (PaletteFilter[])
                                            filters.toArray(new PaletteFilter[filters.size()]));

            // Only the scaled copy is recycled; the bitmap held in the field is left intact.
            if (bitmap != this.bitmap) {
                bitmap.recycle();
            }

            MaxItemSelector swatchesByTarget =
                    new MaxItemSelector(swatches.primary, (ArrayList) this.targets);

            int e = ((ArrayList) this.targets).size();
            for (int i = 0; i < e; i++) {
                SwatchTarget target = (SwatchTarget) ((ArrayList) this.targets).get(i);
                float[] btt = target.weights;
                float[] lst = target.saturations;
                float sum = 0.0f;
                // Scale the positive weights to sum to 1, e.g. {1, 2, 1} becomes {0.25, 0.5,
                // 0.25}; zero and negative weights stay. The target's own array is changed, so on
                // a shared target a later run divides by about 1.
                for (float x : btt) {
                    if (x > 0) {
                        sum += x;
                    }
                }

                if (sum != 0) {
                    int l = btt.length;
                    for (int j = 0; j < l; j++) {
                        if (btt[j] > 0) {
                            btt[j] /= sum;
                        }
                    }
                }

                List list = swatchesByTarget.items;
                int x = list.size();
                Swatch swatch = null;
                float bestScore = 0.0f;

                for (int j = 0; j < x; j++) {
                    Swatch currentSwatch = (Swatch)list.get(j);
                    float[] hsl = currentSwatch.getHsl();

                    // A swatch qualifies only if its saturation and lightness lie between the
                    // target's minimum at index 0 and maximum at index 2; index 1 is the ideal
                    // used in scoring.
                    if (hsl[1] >= lst[0]
                            && hsl[1] <= lst[2]
                            && hsl[2] >= target.values[0]
                            && hsl[2] <= target.values[2]) {
                        // Skip colours already claimed by an earlier target.
                        if (!(swatchesByTarget.checked)
                                .get(currentSwatch.rgb)) {

                            float[] hsl2 = currentSwatch.getHsl();
                            // Population is scored relative to the selector's selected swatch, or
                            // to 1 when there is none.
                            int e1 =
                                    swatchesByTarget.selected != null
                                            ? swatchesByTarget.selected.population
                                            : 1;

                            // The score adds three weighted terms: with weights {0.25, 0.5, 0.25},
                            // saturation 0.6 against ideal 0.5, lightness exactly on target and
                            // population 50 of 100 give 0.225 + 0.5 + 0.125 = 0.85.
                            float weightedSum3 = 0.0f;
                            if (target.weights[0] > 0.0f) {
                                weightedSum3 =
                                        target.weights[0]
                                                * (1.0f - Math.abs(hsl2[1] - lst[1]));
                            }
                            // saturation term

                            float weightedSum2 = 0.0f;
                            if (target.weights[1] > 0.0f) {
                                weightedSum2 =
                                        target.weights[1]
                                                * (1.0f - Math.abs(hsl2[2] - target.values[1]));
                            }
                            // lightness term

                            float weightedSum = 0.0f;
                            if (target.weights[2] > 0.0f) {
                                weightedSum =
                                        target.weights[2]
                                                * (currentSwatch.population / (float) e1);
                            }
                            // population term

                            float sum2 = weightedSum3 + weightedSum2 + weightedSum;

                            // The first qualifying swatch is taken even at score 0; ties keep the
                            // earlier one.
                            if (swatch == null || sum2 > bestScore) {
                                swatch = currentSwatch;
                                bestScore = sum2;
                            }
                        }
                    }
                }

                if (swatch != null) {
                    swatchesByTarget.checked.append(swatch.rgb, true);
                }

                // A target with no qualifying swatch is cached with null.
                swatchesByTarget.cache.put(target, swatch);

            }

            swatchesByTarget.checked.clear();

            return swatchesByTarget;
        }

        // Reached only when the bitmap field is null.
        throw new AssertionError();
    }

    public void generateAsync(ResultHandler2 listener) {
        // Runs on the shared AsyncTask thread pool with the held bitmap as its argument.
        new PaletteAsyncTask(this, listener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ((Bitmap) this.bitmap));
    }

    public void handleError(Throwable exception) {
        // Timeouts and all other failures are reported with different codes, and the listener runs
        // after either.
        if (exception instanceof TimeoutException) {
            ((BillingReporter)this.filters).report(
                    102, 28, BillingErrorCode.OVERRIDE_ERROR);
            BillingLogger.logError(
                    "BillingClientTesting",
                    "Asynchronous call to Billing Override Service timed out.",
                    exception);
        } else {
            ((BillingReporter)this.filters).report(
                    95, 28, BillingErrorCode.OVERRIDE_ERROR);
            BillingLogger.logError(
                    "BillingClientTesting",
                    "An error occurred while retrieving billing override.",
                    exception);
        }
        ((Runnable)this.targets).run();
    }
}
