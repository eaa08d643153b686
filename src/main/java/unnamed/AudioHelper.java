/*
 * Looks up the platform AudioManager through the application context.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Audio system look-ups. */
public final class AudioHelper {
    private AudioHelper() {
    }

    public static AudioManager getAudioManager(Context context) {
        // The application context is used whichever context the caller passes in.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
