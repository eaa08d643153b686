package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Picks audio files from a folder. Kind 5 picks the game sounds of an earlier version (wave files
 * without the current "v2_" prefix), kind 6 the recorder's clips, any other kind every audio file.
 */
public final class AudioFileFilter implements FileFilter {

    public final byte kind;

    public AudioFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        switch (this.kind) {
            case 5:
                return name.endsWith(".wav") && !name.startsWith("v2_");
            case 6:
                return name.endsWith(".m4a");
            default:
                return name.endsWith(".m4a") || name.endsWith(".wav") || name.endsWith(".mp3")
                        || name.endsWith(".ogg") || name.endsWith(".aac");
        }
    }
}
