/*
 * Builds the platform AudioAttributes from the content type and usage on the first getAttributes
 * call, then returns that same object on later calls.
 */
package unnamed;

import android.media.AudioAttributes;

/** The audio attributes a playback uses, as the platform's {@link AudioAttributes}. */
public final class PlaybackContext {
    public final int contentType;
    public final int usage;
    private AudioAttributes attributes;

    public PlaybackContext(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    public AudioAttributes getAttributes() {
        if (attributes == null) {
            attributes = new AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
        }
        return attributes;
    }
}
