/*
 * Tracks the bounds and pixel count of a run of entries in the quantizer's colors array, where
 * each entry is a 15-bit color with 5 bits per channel. The constructor fills the bounds at once
 * through shrink, which reads the quantizer's shared colors and histogram arrays. volume then
 * measures the box those bounds span.
 */
package unnamed;

/** A rectangular subregion of the quantizer's 32x32x32 histogram cube. */
public final class ColorBox {
    public final ColorCutQuantizer quantizer;
    public final int startIndex;
    public int endIndex;
    public int minR, maxR, minG, maxG, minB, maxB;
    public int population;

    public ColorBox(ColorCutQuantizer quantizer, int startIndex, int endIndex) {
        this.quantizer = quantizer;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        shrink();
    }

    /**
     * Rescans colors[startIndex..endIndex] inclusive, so it must be rerun after endIndex changes.
     * Each entry is unpacked with red in bits 10-14, green in 5-9 and blue in 0-4: 3141 gives r 3,
     * g 2, b 5. Population sums the histogram counts. An empty range leaves it 0, with each min
     * above its max.
     */
    public final void shrink() {
        int[] colors = quantizer.colors;
        int[] histogram = quantizer.histogram;
        int minR = Integer.MAX_VALUE, maxR = Integer.MIN_VALUE;
        int minG = Integer.MAX_VALUE, maxG = Integer.MIN_VALUE;
        int minB = Integer.MAX_VALUE, maxB = Integer.MIN_VALUE;
        int pop = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            int quantized = colors[i];
            pop += histogram[quantized];
            int r = (quantized >> 10) & 31;
            int g = (quantized >> 5) & 31;
            int b = quantized & 31;
            if (r > maxR) maxR = r;
            if (r < minR) minR = r;
            if (g > maxG) maxG = g;
            if (g < minG) minG = g;
            if (b > maxB) maxB = b;
            if (b < minB) minB = b;
        }
        this.minR = minR; this.maxR = maxR;
        this.minG = minG; this.maxG = maxG;
        this.minB = minB; this.maxB = maxB;
        this.population = pop;
    }

    /**
     * Counts grid cells in the box with both ends inclusive: red 3..5, green 0..0 and blue 10..11
     * give 3 * 1 * 2 = 6.
     */
    public final int volume() {
        return (maxR - minR + 1) * (maxG - minG + 1) * (maxB - minB + 1);
    }
}
