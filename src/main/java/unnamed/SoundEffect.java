/*
 * Names each sound effect as a constant that carries four synthesis parameters, set once by the
 * constructor and read directly through public fields.
 */
package unnamed;

/**
 * The games' sound effects. None ships as a recording: AutoRollToggle synthesizes each one once
 * into the cache from its pitch (Hz), length (ms), noise share and pitch sweep.
 */
public enum SoundEffect {
    /**
     * Across the constants, noise runs from 0 (a pure tone, as in TAP) to 0.9 and sweep runs from
     * -0.6 (BOOM) to 1 (WIN, NEW_BEST); no constant sets a value outside those bounds.
     */
    TAP(880, 40, 0f, 0f),
    BUTTON(660, 50, 0f, 0.1f),
    WIN(523, 420, 0f, 1f),
    LOSE(330, 420, 0f, -0.5f),
    DRAW(440, 300, 0f, 0f),
    WRONG(180, 180, 0.1f, -0.2f),
    MATCH(784, 220, 0f, 0.5f),
    POINT(988, 90, 0f, 0.2f),
    NEW_BEST(659, 520, 0f, 1f),
    CONTINUE(587, 260, 0f, 0.6f),
    COIN(1319, 140, 0f, 0.3f),
    SLIDE(300, 120, 0.6f, 0.2f),
    PLACE(240, 70, 0.3f, -0.2f),
    FLIP(520, 60, 0.4f, 0.3f),
    FLAG(700, 120, 0f, 0.4f),
    GOAL(523, 360, 0f, 0.8f),
    WHOOSH(200, 260, 0.9f, 0.8f),
    BOOM(70, 500, 0.8f, -0.6f),
    SPLASH(400, 350, 0.9f, -0.4f),
    SWITCH(1200, 30, 0.2f, 0f),
    PENCIL(1800, 90, 0.9f, 0f),
    CARD_FLIP(900, 50, 0.7f, 0.2f),
    CARD_PLACE(500, 60, 0.6f, -0.3f),
    CARD_SLIDE(700, 110, 0.8f, 0f),
    CHIP_FLIP(1400, 50, 0.3f, 0.2f),
    WOOD_MOVE(220, 80, 0.4f, -0.1f),
    WOOD_CAPTURE(160, 140, 0.5f, -0.3f),
    WATER_POUR(350, 400, 0.8f, 0.5f),
    DICE_ROLL(600, 300, 0.7f, 0f),
    TOKEN(440, 70, 0.3f, 0f),
    METAL_CLUNK(150, 200, 0.5f, -0.4f),
    METAL_CLICK(2000, 40, 0.4f, 0f),
    THUNK(110, 120, 0.4f, -0.5f),
    BALL_HIT(600, 50, 0.3f, -0.2f),
    GOLF_PUTT(500, 70, 0.3f, -0.3f),
    BLOCK_PLACE(260, 90, 0.3f, -0.3f),
    TILE_SLIDE(350, 100, 0.6f, 0.1f),
    DISC_DROP(330, 110, 0.2f, -0.5f),
    MARBLE(1500, 90, 0.2f, -0.1f),
    WHACK(180, 90, 0.6f, -0.6f),
    PLANK(200, 110, 0.4f, -0.2f),
    PEG(900, 50, 0.2f, -0.2f),
    BRICK_BREAK(250, 200, 0.8f, -0.4f),
    PUCK(700, 60, 0.3f, -0.2f);

    /**
     * Public and final, so each constant's parameters stay fixed for the whole run and callers
     * read them without getters.
     */
    public final int pitch;
    public final int millis;
    public final float noise;
    public final float sweep;

    /**
     * Enum constructors are implicitly private, so the constants above are the only effects that
     * can exist.
     */
    SoundEffect(int pitch, int millis, float noise, float sweep) {
        this.pitch = pitch;
        this.millis = millis;
        this.noise = noise;
        this.sweep = sweep;
    }
}
