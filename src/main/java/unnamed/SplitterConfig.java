package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits text into parts of at most 4000 characters, the most that one log line holds; the
 * last part may be shorter.
 */
public class SplitterConfig implements SplitStrategy {

    public static final int PART_LENGTH = 4000;

    public final byte kind;

    public SplitterConfig(byte kind) {
        this.kind = kind;
    }

    @Override
    public Iterator iterator(PointerEventData splitter, String text) {
        List<String> parts = new ArrayList<>();
        for (int start = 0; start < text.length(); start += PART_LENGTH) {
            parts.add(text.substring(start, Math.min(text.length(), start + PART_LENGTH)));
        }
        return parts.iterator();
    }
}
