/*
 * Builds a palette in the constructor alone. It quantizes and counts the pixels, drops filtered
 * colours, and lists the survivors in colors. Then it either makes one swatch per colour or runs
 * median cut over boxes of colors. Each ColorBox is given this quantizer and an index range into
 * colors. split reorders only a box's own slice, which leaves the other boxes' ranges valid.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * Reduces a bitmap's pixels to at most maxColors swatches by median cut: each pixel is cut to
 * 5 bits a channel, histogram counts each of the 32x32x32 colours, and colors lists those that
 * occur and that the filters allow. When there are more than maxColors, the box of largest
 * volume is split at the median of its longest side until there are enough boxes; each box
 * gives the average colour of its pixels. primary holds the resulting swatches.
 */
public final class ColorCutQuantizer {
    public final int[] colors;
    public final int[] histogram = new int[1 << 15];
    public final ArrayList primary;
    private final PaletteFilter[] filters;
    private final float[] hsl = new float[3];

    public ColorCutQuantizer(int[] pixels, int maxColors, PaletteFilter[] filters) {
        this.filters = filters;
        for (int i = 0; i < pixels.length; i++) {
            int quantized = quantize(pixels[i]);
            // The caller's pixel array is overwritten with the 15-bit quantized values.
            pixels[i] = quantized;
            histogram[quantized]++;
        }
        int distinct = 0;
        for (int color = 0; color < histogram.length; color++) {
            // Filters judge the 8-bit form of each colour; zeroing its count leaves it out of both
            // distinct and colors.
            if (histogram[color] > 0 && shouldIgnore(approximate(color))) {
                histogram[color] = 0;
            }
            if (histogram[color] > 0) {
                distinct++;
            }
        }
        colors = new int[distinct];
        int index = 0;
        for (int color = 0; color < histogram.length; color++) {
            if (histogram[color] > 0) {
                colors[index++] = color;
            }
        }
        primary = new ArrayList();
        // With few enough colours, each one becomes its own swatch weighted by its pixel count,
        // and no cutting takes place.
        if (distinct <= maxColors) {
            for (int color : colors) {
                primary.add(new Swatch(approximate(color), histogram[color]));
            }
        } else {
            quantizePixels(maxColors);
        }
    }

    private void quantizePixels(int maxColors) {
        // The comparator puts the box of largest volume at the head of the queue.
        PriorityQueue<ColorBox> queue = new PriorityQueue<>(maxColors, (a, b) -> b.volume() - a.volume());
        queue.offer(new ColorBox(this, 0, colors.length - 1));
        while (queue.size() < maxColors) {
            ColorBox box = queue.poll();
            // A box holding a single colour cannot be split, so it is put back and cutting stops.
            if (box == null || box.endIndex <= box.startIndex) {
                if (box != null) {
                    queue.offer(box);
                }
                break;
            }
            // Both halves return to the queue so that either can be split again; the queue grows
            // by one box per pass.
            queue.offer(split(box));
            queue.offer(box);
        }
        // A PriorityQueue iterates in no sorted order, and averaged swatches are filtered again
        // because an average can land on a rejected colour.
        for (ColorBox box : queue) {
            Swatch swatch = average(box);
            if (!shouldIgnore(swatch.rgb)) {
                primary.add(swatch);
            }
        }
    }

    /** Splits box at the median of its longest side; box keeps the lower half. */
    private ColorBox split(ColorBox box) {
        int rangeR = box.maxR - box.minR;
        int rangeG = box.maxG - box.minG;
        int rangeB = box.maxB - box.minB;
        // The shift chooses the channel to sort on: 10 for red, 5 for green, 0 for blue; ties
        // favour red, then green.
        int shift = rangeR >= rangeG && rangeR >= rangeB ? 10 : rangeG >= rangeB ? 5 : 0;
        Integer[] sorted = new Integer[box.endIndex - box.startIndex + 1];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = colors[box.startIndex + i];
        }
        Arrays.sort(sorted, (a, b) -> ((a >> shift) & 31) - ((b >> shift) & 31));
        for (int i = 0; i < sorted.length; i++) {
            colors[box.startIndex + i] = sorted[i];
        }
        int midPopulation = box.population / 2;
        int count = 0;
        int splitPoint = box.startIndex;
        // Pixel counts are summed until they reach half the box; the cap at endIndex - 1 keeps the
        // upper box non-empty, e.g. counts 5,1,1,1 (mid 4) split after the first colour.
        for (int i = box.startIndex; i <= box.endIndex; i++) {
            count += histogram[colors[i]];
            if (count >= midPopulation) {
                splitPoint = Math.min(box.endIndex - 1, i);
                break;
            }
        }
        ColorBox upper = new ColorBox(this, splitPoint + 1, box.endIndex);
        box.endIndex = splitPoint;
        box.shrink();
        return upper;
    }

    private Swatch average(ColorBox box) {
        long red = 0;
        long green = 0;
        long blue = 0;
        int population = 0;
        for (int i = box.startIndex; i <= box.endIndex; i++) {
            int color = colors[i];
            int count = histogram[color];
            population += count;
            red += (long) count * ((color >> 10) & 31);
            green += (long) count * ((color >> 5) & 31);
            blue += (long) count * (color & 31);
        }
        // Channel averages are weighted by pixel count, and Math.max avoids dividing by zero for
        // an empty box.
        int r = Math.round(red / (float) Math.max(1, population));
        int g = Math.round(green / (float) Math.max(1, population));
        int b = Math.round(blue / (float) Math.max(1, population));
        return new Swatch(approximate((r << 10) | (g << 5) | b), population);
    }

    private boolean shouldIgnore(int rgb) {
        if (filters == null || filters.length == 0) {
            return false;
        }
        // The population is 0 because only the colour's HSL is used here.
        Swatch swatch = new Swatch(rgb, 0);
        float[] values = swatch.getHsl();
        System.arraycopy(values, 0, hsl, 0, 3);
        for (PaletteFilter filter : filters) {
            if (!filter.isAllowed(rgb, hsl)) {
                return true;
            }
        }
        return false;
    }

    private static int quantize(int color) {
        // Keeps the top five bits of each channel, with red in bits 10–14, green in 5–9 and blue
        // in 0–4; 255 becomes 31.
        return ((Color.red(color) >> 3) << 10) | ((Color.green(color) >> 3) << 5) | (Color.blue(color) >> 3);
    }

    /** The 8-bit colour that a 5-bit colour stands for. */
    private static int approximate(int color) {
        int r = (color >> 10) & 31;
        int g = (color >> 5) & 31;
        int b = color & 31;
        // Copying the top bits into the low bits spans the full range: 31 gives 248 | 7 = 255 and
        // 0 stays 0.
        return Color.rgb((r << 3) | (r >> 2), (g << 3) | (g >> 2), (b << 3) | (b >> 2));
    }
}
