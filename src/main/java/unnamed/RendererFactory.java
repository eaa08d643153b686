package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Makes the renderers a colour wheel draws itself with. Type 0 draws the wheel as rings of equal
 * dots; type 1, the flower, lets the dots grow towards the rim.
 */
public final class RendererFactory {

    private RendererFactory() {
    }

    public static Renderer create(int type) {
        return new Renderer(type == 1);
    }

    /**
     * Draws density rings of dots: hue runs round the wheel, saturation from the centre (white)
     * to the rim (full colour), all at the given HSV value.
     */
    public static final class Renderer {

        public final boolean flower;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Renderer(boolean flower) {
            this.flower = flower;
        }

        public final void draw(Canvas canvas, float cx, float cy, float radius, int density, float value) {
            float[] hsv = new float[3];
            float step = radius / density;
            for (int ring = 0; ring < density; ring++) {
                float r = ring * step;
                float dot = flower ? step * 0.5F * (0.5F + (float) ring / density) : step * 0.45F;
                int count = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * r / step));
                for (int i = 0; i < count; i++) {
                    double angle = 2 * Math.PI * i / count;
                    hsv[0] = (float) Math.toDegrees(angle);
                    hsv[1] = r / radius;
                    hsv[2] = value;
                    paint.setColor(Color.HSVToColor(hsv));
                    canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), dot, paint);
                }
            }
        }
    }
}
