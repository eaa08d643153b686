package unnamed;

import java.io.PrintStream;

/** Writes a named session's lines to the shared log stream as "name,line". */
public final class FileLogger implements SessionLogger {
    public final String name;
    public final PrintStream stream;

    public FileLogger(String name, PrintStream stream) {
        this.name = name;
        this.stream = stream;
    }

    @Override
    public void log(String line) {
        synchronized (stream) {
            stream.println(name + "," + line);
            stream.flush();
        }
    }
}
