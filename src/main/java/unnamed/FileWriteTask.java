package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Kind 0: writes the text to the file off the main thread; a failed write is dropped. */
public final class FileWriteTask implements Runnable {
    public final File file;
    public final String text;
    public final byte kind;

    public FileWriteTask(File file, String text, byte kind) {
        this.file = file;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
