/*
 * Compiles the regular expression read from the experiment settings once, when the object is
 * constructed.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class CompiledPattern {

    public final Pattern pattern;

    public CompiledPattern() {
        Pattern pattern;
        try {
            pattern = Pattern.compile((String) Experiments.instance.settings.read(AdSettingKeys.REGEX_PATTERN));
        } catch (PatternSyntaxException unused) {
            // A syntax error leaves pattern null, so callers must check for null before use.
            pattern = null;
        }
        this.pattern = pattern;
    }
}
