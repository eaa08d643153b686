/*
 * Draws a short burst of particles. init picks a layer duration between 4 and 6 and creates 4 to 9
 * particles at the layer's position and colour, each lasting 0.8 to 1.3 and starting at a random
 * offset. draw shows each particle only during its own window.
 */
package unnamed;

import android.graphics.Canvas;

import com.calroro.computerlauncher2.depth.EffectContext;
import com.calroro.computerlauncher2.depth.Particle;

import java.util.ArrayList;

public final class ParticleLayer extends EffectBase
{
    public final ArrayList particles;
    // start offset of each particle within the layer's duration
    public final ArrayList offsets;

    public ParticleLayer()
    {
        particles = new ArrayList();
        offsets = new ArrayList();
    }

    @Override
    public final void draw(Canvas canvas, EffectContext context, float time)
    {
        for (int i = 0; i < particles.size(); i++)
        {
            Particle particle = (Particle)particles.get(i);
            // Time is measured from the particle's start offset, and the particle is drawn only
            // while 0 <= localTime < duration; for example, an offset of 2.0 at time 2.5 draws it
            // at 0.5.
            float localTime = time - ((Float)offsets.get(i)).floatValue();
            if (localTime >= 0.0F && localTime < particle.duration)
            {
                particle.draw(canvas, context, localTime);
            }
        }

    }

    @Override
    public final void init(EffectContext context)
    {
        duration = context.randomBetween(4F, 6F);
        // nextInt(6) returns 0 to 5, so each layer gets 4 to 9 particles.
        int count = context.random.nextInt(6) + 4;
        for (int j = 0; j < count; j++)
        {
            Particle particle = new Particle();
            particle.x = x;
            particle.y = y;
            particle.color = color;
            particle.duration = context.randomBetween(0.8F, 1.3F);
            particle.scatter(context, 3F);
            particles.add(particle);
            // Offsets are kept within duration - 1.3, so even the longest-lived particle ends
            // inside the layer; the max with 0 keeps the upper bound from going negative.
            Float float1 = Float.valueOf(context.randomBetween(0.0F, Math.max(0.0F, duration - 1.3F)));
            offsets.add(float1);
        }

    }
}
