/*
 * Holds an audio content type, usage and flags, and builds the matching platform AudioAttributes
 * once, on the first request; DEFAULT is media usage with unknown content and no flags.
 */
package unnamed;

import android.media.AudioAttributes;

/** How audio is played: its content type, usage and flags, as the platform's AudioAttributes. */
public final class PlaybackAttributes {
    public static final PlaybackAttributes DEFAULT = new PlaybackAttributes(AudioAttributes.CONTENT_TYPE_UNKNOWN, AudioAttributes.USAGE_MEDIA, 0);

    public final int contentType;
    public final int usage;
    public final int flags;
    private AudioAttributes platformAttributes;

    public PlaybackAttributes(int contentType, int usage, int flags) {
        this.contentType = contentType;
        this.usage = usage;
        this.flags = flags;
    }

    /**
     * Synchronized, so concurrent first calls build only one object; every later call returns that
     * cached object.
     */
    public synchronized AudioAttributes getPlatformAttributes() {
        if (platformAttributes == null) {
            platformAttributes = new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage).build();
        }
        return platformAttributes;
    }
}
