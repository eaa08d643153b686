/*
 * Defines six preset swatch targets, each made of three-slot arrays for saturation, value and
 * weight. The constructor fills in shared starting values. The static block then overrides chosen
 * slots for each preset, and any slot it leaves alone keeps the constructor's value.
 */
package unnamed;

public final class SwatchTarget {
	public final float[] saturations = new float[3];
	public final float[] values = new float[3];
	public final float[] weights = new float[3];
	/**
	 * Static initializers run in textual order, so DEFAULT already exists when the static block
	 * below changes its arrays.
	 */
	public static final SwatchTarget DEFAULT = new SwatchTarget();
	public static final SwatchTarget LIGHT;
	public static final SwatchTarget DARK;
	public static final SwatchTarget BRIGHT;
	public static final SwatchTarget LIGHT_MUTED;
	public static final SwatchTarget DARK_MUTED;
	static {
		float[] defaults = DEFAULT.values;
		defaults[0] = 0.55F;
		defaults[1] = 0.74F;
		defaults = DEFAULT.saturations;
		defaults[0] = 0.35F;
		defaults[1] = 1.0F;
		LIGHT = new SwatchTarget();
		float[] array = LIGHT.values;
		array[0] = 0.3F;
		array[1] = 0.5F;
		array[2] = 0.7F;
		array = LIGHT.saturations;
		array[0] = 0.35F;
		array[1] = 1.0F;
		// Example: DARK's values end as 0, 0.26, 0.45 and its saturations as 0.35, 1.0, 1. BRIGHT
		// keeps saturation slot 0 at 0.
		DARK = new SwatchTarget();
		array = DARK.values;
		array[1] = 0.26F;
		array[2] = 0.45F;
		array = DARK.saturations;
		array[0] = 0.35F;
		array[1] = 1.0F;
		BRIGHT = new SwatchTarget();
		array = BRIGHT.values;
		array[0] = 0.55F;
		array[1] = 0.74F;
		array = BRIGHT.saturations;
		array[1] = 0.3F;
		array[2] = 0.4F;
		LIGHT_MUTED = new SwatchTarget();
		array = LIGHT_MUTED.values;
		array[0] = 0.3F;
		array[1] = 0.5F;
		array[2] = 0.7F;
		array = LIGHT_MUTED.saturations;
		array[1] = 0.3F;
		array[2] = 0.4F;
		DARK_MUTED = new SwatchTarget();
		array = DARK_MUTED.values;
		array[1] = 0.26F;
		array[2] = 0.45F;
		array = DARK_MUTED.saturations;
		array[1] = 0.3F;
		array[2] = 0.4F;
	}

	public SwatchTarget(){
		saturations[0] = 0;
		saturations[1] = 0.5F;
		saturations[2] = 1;
		values[0] = 0;
		values[1] = 0.5F;
		values[2] = 1;
		// The three weights add up to 1.0 (0.24 + 0.52 + 0.24).
		weights[0]=0.24F;
		weights[1] = 0.52F;
		weights[2]= 0.24F;
	}

}
