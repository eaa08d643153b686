package unnamed;

/** Playback speed and pitch; DEFAULT plays at normal speed and pitch. */
public final class hf8 {
    public static final hf8 DEFAULT = new hf8(1f, 1f);

    public final float speed;
    public final float pitch;

    public hf8(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
