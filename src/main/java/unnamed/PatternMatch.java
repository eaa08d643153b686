package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * One match of a pattern: the matcher, as it stands at the match, and each group (0 is the whole
 * match), null for a group that matched nothing.
 */
public final class PatternMatch {
    public final Matcher matcher;
    public final List<MatchGroupInfo> groups;

    public PatternMatch(Matcher matcher) {
        this.matcher = matcher;
        ArrayList<MatchGroupInfo> found = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            found.add(value == null ? null : new MatchGroupInfo(value, matcher.start(i), matcher.end(i)));
        }
        this.groups = found;
    }
}
