/*
 * Draws three wave bands across the canvas width as triangle meshes, with each band's curve made
 * from sums of sine waves that drift over time. initialize must run first to pick the lifetime and
 * the per-wave amplitudes, offsets and phases. draw then reuses the vertices and indices buffers
 * and reallocates them only when the width needs more room. appendQuad fills both buffers and
 * returns the next free vertex slot.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class WaveRenderer extends EffectBase {
    public float[] vertices;
    public int[] indices;
    public final float[] amplitudes = new float[3];
    public final float[] secondaryAmplitudes = new float[3];
    public final float[] offsets = new float[3];
    public final float[] phases = new float[3];

    @Override
    public final void draw(Canvas canvas, com.calroro.computerlauncher2.depth.RenderContext settings, float time) {
        // Fade-in and fade-out over its life, scaled by alpha. Below 0.003 nothing visible
        // would be drawn, so the frame is skipped.
        float alpha = EffectMath.fade(time, this.life) * this.alpha * 0.55f;
        if (alpha <= 0.003f) {
            return;
        }
        // Columns are 6 density units wide and never less than 2 px: a width of 1080 at density 3
        // gives a spacing of 18, so 60 columns and 61 vertex positions.
        float spacing = Math.max(2.0f, settings.density * 6.0f);
        int columns = (int) Math.ceil((double) (settings.width / spacing));
        int vertexCount = columns + 1;
        int arraySize = columns * 12;
        // Each column adds two quads of 6 vertices, which is 12 color slots and 24 floats for
        // positions.
        if (this.vertices == null || this.vertices.length < columns * 24) {
            this.vertices = new float[columns * 24];
            this.indices = new int[arraySize];
        }
        Paint basePaint = settings.getPaint();
        for (int waveIndex = 0; waveIndex < 3; waveIndex++) {
            float prevX = 0.0f;
            float prevTopY = 0.0f;
            float prevBottomY = 0.0f;
            float prevWaveY = 0.0f;
            int currentIndex = 0;
            int colorFactor = 0;
            for (int column = 0; column < vertexCount; column++) {
                // The last x is clamped to the width, so a partial final column ends exactly at
                // the edge.
                float x = Math.min(settings.width, (float) column * spacing);
                float baseY = this.amplitudes[waveIndex];
                float localAmp = this.secondaryAmplitudes[waveIndex];
                float wave2 = (float) Math.sin((double) ((this.phases[waveIndex] + x / (settings.width * 0.25f)) + 0.4f * time)) * localAmp;
                float finalAmp = localAmp * 0.5f;
                float wave3 = (float) Math.sin((double) ((x / (settings.width * 0.11f)) + 0.7f * time)) * finalAmp;
                float wave4 = baseY + wave2 + wave3;
                // Modulation stays between 0.5 and 1.0 and varies the band's brightness along x.
                float modulation = ((float) Math.sin((double) (1.3f * time + x / (settings.width * 0.05f) + this.phases[waveIndex])) * 0.25f) + 0.75f;
                float topOffset = this.offsets[waveIndex];
                // With a positive offset, waveY lies a full offset above wave4 and bottomY2 lies
                // 15% of the offset above it.
                float waveY = wave4 - topOffset;
                float bottomY = topOffset * 0.85f;
                float bottomY2 = waveY + bottomY;
                int color = Easing.applyAlpha(alpha * 0.8f * modulation, this.color);
                if (column > 0) {
                    // The upper quad runs from transparent at the top line to the color at
                    // bottomY2; the lower quad runs from that color back to transparent at wave4.
                    currentIndex = appendQuad(currentIndex, prevX, prevTopY, x, waveY, x, bottomY2, prevX, prevBottomY, 0, 0, color, colorFactor);
                    currentIndex = appendQuad(currentIndex, prevX, prevBottomY, x, bottomY2, x, wave4, prevX, prevWaveY, colorFactor, color, 0, 0);
                }
                prevX = x;
                prevTopY = waveY;
                // colorFactor carries this column's color forward so the next column's quads can
                // use it on their left edge.
                colorFactor = color;
                prevWaveY = wave4;
                prevBottomY = bottomY2;
            }
            if (currentIndex > 0) {
                // drawVertices counts floats, two per vertex, hence currentIndex * 2; each band is
                // a separate call that reuses the same buffers.
                canvas.drawVertices(Canvas.VertexMode.TRIANGLES, currentIndex * 2, this.vertices, 0, null, 0, this.indices, 0, null, 0, 0, basePaint);
            }
        }
    }

    @Override
    public final void initialize(com.calroro.computerlauncher2.depth.RenderContext settings) {
        // Life, amplitudes, offsets and phases are randomised once here; offsets are also scaled
        // by scale.
        this.life = settings.randomRange(10.0f, 16.0f);
        for (int waveIndex = 0; waveIndex < 3; waveIndex++) {
            this.amplitudes[waveIndex] = settings.randomRange(0.15f, 0.55f) * settings.height;
            this.secondaryAmplitudes[waveIndex] = settings.randomRange(0.03f, 0.09f) * settings.height;
            this.offsets[waveIndex] = settings.randomRange(0.15f, 0.35f) * settings.height * this.scale;
            // Phases span a full turn, from 0 to 2π radians.
            this.phases[waveIndex] = settings.randomRange(0.0f, 6.2831855f);
        }
    }

    // Writes one quad as two triangles: positions into vertices, per-vertex colors into indices.
    public final int appendQuad(int currentIndex, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, int c0, int c1, int c2, int c3) {
        // The two triangles are corners (0,1,2) and (0,2,3), which share the diagonal from corner
        // 0 to corner 2.
        float[] xPoints = {x0, x1, x2, x0, x2, x3};
        float[] yPoints = {y0, y1, y2, y0, y2, y3};
        int[] colors = {c0, c1, c2, c0, c2, c3};
        for (int i = 0; i < 6; i++) {
            this.vertices[(currentIndex + i) * 2] = xPoints[i];
            this.vertices[(currentIndex + i) * 2 + 1] = yPoints[i];
            this.indices[currentIndex + i] = colors[i];
        }
        return currentIndex + 6;
    }
}
