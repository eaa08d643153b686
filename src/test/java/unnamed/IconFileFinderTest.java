package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IconFileFinderTest {
    @Rule
    public TemporaryFolder pack = new TemporaryFolder();

    private File file(String path) throws IOException {
        File file = new File(pack.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void findsAPackIconByNameInItsFolders() throws IOException {
        File icon = file("res/drawable/Com.Example.Mail.PNG");
        file("res/drawable/com.example.notes.txt");
        file("a/b/c/com.example.deep.png");

        assertEquals(icon, IconFileFinder.findIconFile(pack.getRoot(), "com.example.mail"));
        // Only icon file types count, and the search stops three levels down.
        assertNull(IconFileFinder.findIconFile(pack.getRoot(), "com.example.notes"));
        assertNull(IconFileFinder.findIconFile(pack.getRoot(), "com.example.deep"));
        assertNull(IconFileFinder.findIconFile(new File(pack.getRoot(), "missing"), "com.example.mail"));
    }
}
