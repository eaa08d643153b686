package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The catalog server's stand-in (stubs/catalog-server) run for one test; the JVM reaches it
 * through the host mapping and trust store that the pom's surefire settings give it. Closing it
 * stops it; it also stops on its own once this JVM is gone.
 */
public final class CatalogServer implements AutoCloseable {
    private final Process process;

    private CatalogServer(Process process) {
        this.process = process;
    }

    public static CatalogServer start() throws IOException {
        Process process = new ProcessBuilder("python3", "stubs/catalog-server/server.py", "--exit-with-stdin")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder said = new StringBuilder();
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("catalog server stand-in on")) {
                // Its request log is read and dropped, so that a full pipe never stalls it.
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) {
                        }
                    } catch (IOException ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
                return new CatalogServer(process);
            }
            said.append(line).append('\n');
        }
        process.destroy();
        throw new IOException("the catalog server did not start:\n" + said);
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
