/*
 * Checks the typed reads of ParsedProperties: a boolean that falls back to its default when the
 * key is absent, and an int that throws PropertiesException when the key is absent or its text
 * does not parse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The typed reads that the FTP user settings rest on. */
public class ParsedPropertiesTest {

    @Test
    public void typedReadsFallBackOrThrowOnMissingAndBadValues() throws Exception {
        ParsedProperties props = new ParsedProperties();
        props.setProperty("user.enableflag", "TRUE");
        props.setProperty("user.maxloginnumber", "3");
        // The leading space makes this value unreadable as an int. The loop below expects it to
        // throw rather than be trimmed to 5.
        props.setProperty("user.idletime", " 5");

        assertTrue(props.getBooleanOr("user.enableflag", false));
        assertFalse(props.getBooleanOr("user.missing", false));
        assertEquals(3, props.getIntOrThrow("user.maxloginnumber"));
        for (String key : new String[] {"user.idletime", "user.missing"}) {
            try {
                props.getIntOrThrow(key);
                fail(key);
            } catch (PropertiesException expected) {
                // a bad or missing number is reported, not read as 0
            }
        }
    }
}
